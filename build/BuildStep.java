// The Android part of the Maven build: Maven puts no AAR on a class path and has no resource compiler, so this
// single-file program (run by exec-maven-plugin with `java build/BuildStep.java`) does it:
//   aars   <aar list> <classes dir> <work dir> [<aar list to skip>]   unzip each AAR's classes.jar and libs/*.jar into the classes dir,
//                                                keep its res/, R.txt and manifest under the work dir
//   res    <basedir> <target> <flavor>            rewrite the libraries' res/ so that Debian's aapt v1 links them,
//                                                run aapt over the app's and the libraries' resources, write the
//                                                libraries' R classes and BuildConfig
//   sources <basedir> <target> <excluded list>    copy src/main/java less the excluded list (build/excluded-sources.txt)
//                                                to target/app-src, and src/test/java to target/test-src
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Keeps no instance state: each mode is a static method, and the framework name sets further down
 * are filled at most once per JVM and then shared by all the resource rewriters.
 */
public class BuildStep {
    /**
     * Framework resource package that aapt links against through -I and that readFramework dumps
     * to learn which framework attrs and resources exist.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * API level that FRAMEWORK_RES stands for. rewriteLibraryRes skips any resource dir whose -vN
     * qualifier is above it, so values-v31 is left out and layout-v21 is kept.
     */
    static final int FRAMEWORK_API = 29;

    public static void main(String[] args) throws Exception {
        // args[0] picks the mode and the rest are positional. Too few arguments fail with an index
        // exception, and an unknown mode throws with the mode as its message.
        switch (args[0]) {
            case "aars": aars(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]),
                    args.length > 4 ? Paths.get(args[4]) : null); break;
            case "res": res(Paths.get(args[1]), Paths.get(args[2]), args[3]); break;
            case "sources": sources(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3])); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    // ---------------------------------------------------------------- AARs
    static List<Path> aarList(Path listFile) throws IOException {
        // A missing or blank list file yields an empty list, so a build with no AARs still runs.
        if (!Files.exists(listFile)) return List.of();
        String text = Files.readString(listFile).trim();
        if (text.isEmpty()) return List.of();
        // Entries are split on the platform path separator and trimmed, and anything not ending in
        // .aar is dropped. On Unix, "a.aar:b.jar: c.aar" gives [a.aar, c.aar].
        return Arrays.stream(text.split(File.pathSeparator)).map(String::trim).filter(s -> s.endsWith(".aar"))
                .map(Paths::get).collect(Collectors.toList());
    }

    static String aarName(Path aar) {
        // Strips only a trailing ".aar", so "core-1.9.0.aar" becomes "core-1.9.0". Both aars and
        // res name the work subdirectory with this, so they must derive it the same way.
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    // Compiled classes of sources since left out must not linger: every run leaves in the classes dir only what
    // the AARs put there; the compilers then write the rest anew.
    static void aars(Path listFile, Path classes, Path work, Path skipListFile) throws IOException {
        // Copied into an ArrayList because removeAll cannot run on the List.of returned for an
        // empty list. The skip list removes entries by Path equality, so an entry must be spelled
        // exactly as in the main list.
        List<Path> aars = new ArrayList<>(aarList(listFile));
        if (skipListFile != null) aars.removeAll(aarList(skipListFile));
        // The stamp and the file list are named after the classes dir, so runs with different
        // classes dirs can share one work dir without clobbering each other's records.
        Path stamp = work.resolve(classes.getFileName() + ".stamp");
        Path fileList = work.resolve(classes.getFileName() + ".files");
        // The key is the list's toString with a version prefix. Any change to the AARs, or to
        // their order, misses the fast path and forces a full re-extraction.
        String key = "v2 " + aars;
        // Fast path for the same AARs as last time: nothing is unpacked again. Every regular file
        // not recorded as extracted, which is compiler output from earlier runs, is deleted. Empty
        // directories are left behind.
        if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.exists(fileList)) {
            Set<String> keep = new HashSet<>(Files.readAllLines(fileList));
            try (Stream<Path> s = Files.walk(classes)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // The relativized string has the same form unjar recorded, so the two compare
                    // directly.
                    if (!keep.contains(classes.relativize(f).toString())) Files.delete(f);
                }
            }
            return;
        }
        // Full path: the classes dir is wiped entirely, so no classes from earlier compiles or
        // from a different AAR set survive.
        deleteTree(classes);
        Files.createDirectories(classes);
        // A TreeSet keeps the recorded list sorted and holds a name once even when two jars ship
        // the same entry.
        Set<String> extracted = new TreeSet<>();
        for (Path aar : aars) {
            // Each AAR's res/, R.txt and manifest land in work/<aarName>, which is where res()
            // later looks for them.
            Path dir = work.resolve(aarName(aar));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are merged into the one classes dir.
                    // With REPLACE_EXISTING, a later AAR's class overwrites a same-named class
                    // from an earlier one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes, extracted);
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        // The work dir may not exist yet if no AAR had resources. The stamp is written after the
        // file list, so a run that fails earlier leaves no matching stamp and the next run
        // re-extracts.
        Files.createDirectories(work);
        Files.write(fileList, extracted);
        Files.writeString(stamp, key);
    }

    static void unjar(InputStream jarStream, Path classes, Set<String> extracted) throws IOException {
        ZipInputStream zin = new ZipInputStream(jarStream);
        // Reads the nested jar straight from the outer zip's stream, with no temporary file.
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Kotlin finds top-level functions through META-INF/*.kotlin_module
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module")) continue;
            // Entry names are resolved as they stand under the classes dir.
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // ZipInputStream signals end of stream at the end of each entry, so only this entry's
            // bytes are copied.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            // Recorded so the fast path in aars keeps this file instead of deleting it as stale
            // output.
            extracted.add(classes.relativize(out).toString());
        }
    }

    // ---------------------------------------------------------------- sources
    static void sources(Path base, Path target, Path excludedList) throws IOException {
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(excludedList)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        // Main sources are matched without a prefix and tests with "src/test/java/", so one list
        // can exclude from both trees.
        copySources(base.resolve("src/main/java"), target.resolve("app-src"), "", excluded);
        copySources(base.resolve("src/test/java"), target.resolve("test-src"), "src/test/java/", excluded);
    }

    // Tests are listed with their path from the project's root (src/test/java/...).
    static void copySources(Path src, Path out, String prefix, Set<String> excluded) throws IOException {
        // If the source tree is missing, nothing is copied and any old output is left untouched.
        if (!Files.isDirectory(src)) return;
        // Holds every output path to keep, including files skipped below as already up to date, so
        // the cleanup pass spares them.
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString();
                if (isExcluded(prefix + rel, excluded)) continue;
                Path o = out.resolve(rel);
                wanted.add(o);
                // A file counts as unchanged when its modification time and size match.
                // COPY_ATTRIBUTES below carries the source's time over, so a freshly copied file
                // matches on the next run and keeps its timestamp for incremental compiles.
                if (Files.exists(o) && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(f))
                        && Files.size(o) == Files.size(f)) continue;
                Files.createDirectories(o.getParent());
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Deletes outputs whose source has gone or is now excluded. Emptied directories remain.
        if (Files.exists(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }

    static boolean isExcluded(String rel, Set<String> excluded) {
        if (excluded.contains(rel)) return true;
        for (String e : excluded) {
            if (e.endsWith("/**") && rel.startsWith(e.substring(0, e.length() - 2))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- resources
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * frameworkRes holds "type/name" for every framework resource, and frameworkAttrs holds the
     * bare attr names. readFramework fills both once, and every rewrite check reads them.
     */
    static Set<String> frameworkRes = new HashSet<>(); // "type/name"

    static void res(Path base, Path target, String flavor) throws Exception {
        // Library contents are read from target/aar/<aarName>, so the aars step must have been run
        // with this work dir.
        Path work = target.resolve("aar");
        Path libres = target.resolve("libres");
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Path symbols = target.resolve("r-symbols");
        // Only the main AAR list feeds resources; test-only AARs add none.
        List<Path> aars = aarList(target.resolve("aars-main.txt"));

        // Skip when nothing changed since the last run.
        Path stamp = target.resolve("res.stamp");
        // Walks the trees recursively, this script and the AAR list included, so a change to any
        // of them reruns aapt. The step is skipped only when the stamp is at least as new as all
        // of them and the apk exists.
        long newest = newest(base.resolve("src/main/res"), base.resolve("src/main/assets"),
                base.resolve("src/main/AndroidManifest.xml"), base.resolve("build/BuildStep.java"),
                target.resolve("aars-main.txt"));
        if (Files.exists(stamp) && Files.exists(apk) && Files.getLastModifiedTime(stamp).toMillis() >= newest) return;

        // Must run before rewriteLibraryRes, whose pruning depends on the framework name sets.
        readFramework();
        // The rewritten library resources are rebuilt from scratch on every run that is not
        // skipped.
        deleteTree(libres);
        List<Path> libDirs = new ArrayList<>();
        Map<Path, String> libPackage = new LinkedHashMap<>();
        for (Path aar : aars) {
            Path dir = work.resolve(aarName(aar));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library gets its own R class only if its manifest names a package and it ships
            // R.txt. LinkedHashMap keeps AAR order, so when two libraries share a package, the
            // first one's R.txt is used below.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) libPackage.put(dir, pkg);
            // A library with res/ but no usable package still contributes its resources to aapt.
            if (Files.isDirectory(dir.resolve("res"))) {
                Path out = libres.resolve(aarName(aar));
                rewriteLibraryRes(dir.resolve("res"), out);
                libDirs.add(out);
            }
        }
        deleteTree(gen);
        Files.createDirectories(gen);
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // -m writes R.java into package directories under -J, --auto-add-overlay lets later -S
        // dirs add new resources, --non-constant-id makes the generated ids non-final, and
        // --output-text-symbols writes the final ids to r-symbols/R.txt.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES, "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", symbols.toString()));
        // The app's res is passed before the library dirs. aapt scans -S dirs left to right, so on
        // a name clash the app's resource wins.
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (Path d : libDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // On a non-zero exit, run prints aapt's output and throws, so no stamp is written and the
        // next build tries again.
        run(cmd);

        // Final ids as aapt gave them, then one R class per library package from that library's R.txt.
        Map<String, String> ids = new HashMap<>();
        Map<String, String> arrays = new HashMap<>();
        // Each line is "<type> <class> <name> <value>". "int attr lStar 0x7f010000" goes to ids
        // under "attr/lStar", and an "int[] styleable Foo { ... }" line goes to arrays under
        // "styleable/Foo". The split limit of 4 keeps the braced value and its spaces whole.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            (p[0].equals("int[]") ? arrays : ids).put(p[1] + "/" + p[2], p[3]);
        }
        writeBuildConfig(gen, flavor);
        // aapt itself writes the app package's R through -J. Seeding that package here stops a
        // library with the same package from overwriting it, and a duplicate library package is
        // written only once.
        Set<String> done = new HashSet<>(List.of("com.peltalia.leto"));
        for (Map.Entry<Path, String> e : libPackage.entrySet()) {
            if (!done.add(e.getValue())) continue;
            writeLibraryR(e.getValue(), e.getKey().resolve("R.txt"), ids, arrays, gen);
        }
        // Written only after every output exists, with its time set explicitly to now, which the
        // skip check compares against.
        Files.writeString(stamp, "");
        Files.setLastModifiedTime(stamp, FileTime.fromMillis(System.currentTimeMillis()));
    }

    /**
     * The library's R.txt supplies the names and the layout of each R class, but every value is
     * replaced by the final id aapt gave in the app-wide table. Library code then reads the same
     * ids that resources.ap_ holds.
     */
    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> ids, Map<String, String> arrays, Path gen)
            throws IOException {
        // A TreeMap orders the inner classes by type name, so the output is stable from run to
        // run.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String key = p[1] + "/" + p[2];
            StringBuilder sb = classes.computeIfAbsent(p[1], k -> new StringBuilder());
            if (p[0].equals("int[]")) {
                String v = arrays.get(key);
                // A styleable aapt did not emit becomes an empty array rather than breaking
                // compilation.
                if (v == null) v = "{ }";
                sb.append("    public static int[] ").append(p[2]).append(" = ").append(v).append(";\n");
            } else {
                String v = ids.get(key);
                // rewriteValues renamed the styleable entry android:lStar to the app attr lStar.
                // aapt therefore emits "Foo_lStar" where the library's R.txt says
                // "Foo_android_lStar", so that name is tried as well.
                if (v == null && p[2].contains("_android_lStar")) v = ids.get(p[1] + "/" + p[2].replace("_android_lStar", "_lStar"));
                // Any id still not found becomes 0.
                if (v == null) v = "0";
                sb.append("    public static int ").append(p[2]).append(" = ").append(v).append(";\n");
            }
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            out.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
        }
        out.append("}\n");
        // The package maps to a directory, so "a.b" is written to gen/a/b/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out);
    }

    static void writeBuildConfig(Path gen, String flavor) throws IOException {
        // Every field is fixed to release values except FLAVOR, which is spliced into the string
        // literal as passed on the command line.
        Path f = gen.resolve("com/peltalia/leto/BuildConfig.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "package com.peltalia.leto;\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = false;\n"
                + "  public static final String APPLICATION_ID = \"com.peltalia.leto\";\n"
                + "  public static final String BUILD_TYPE = \"release\";\n"
                + "  public static final String FLAVOR = \"" + flavor + "\";\n"
                + "  public static final int VERSION_CODE = 59;\n"
                + "  public static final String VERSION_NAME = \"3.2.9\";\n}\n");
    }

    static void readFramework() throws Exception {
        // Runs once per JVM: a second call returns at once as soon as the attr set holds anything.
        if (!frameworkAttrs.isEmpty()) return;
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
        // Matches aapt's dump lines such as "spec resource 0x01010000 android:attr/theme: ...",
        // which give "attr/theme" in frameworkRes and "theme" in frameworkAttrs.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) {
                    frameworkRes.add(m.group(1) + "/" + m.group(2));
                    if (m.group(1).equals("attr")) frameworkAttrs.add(m.group(2));
                }
            }
        }
        // The whole output is read before waiting, so aapt cannot stall on a full pipe.
        p.waitFor();
    }

    // A library's res/, made linkable by aapt v1 at API 29.
    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)");
    static final Pattern FRAMEWORK_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * Matches an android:x="..." attribute together with its leading whitespace. Group 1 is the
     * qualified name and group 2 the local name, so replacing a match removes the whole attribute
     * cleanly.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s(android:(\\w+))\\s*=\\s*\"[^\"]*\"");

    static void rewriteLibraryRes(Path res, Path out) throws Exception {
        Map<String, String> macros = new HashMap<>();
        // All values* files are scanned for macros before any file is written, so a file can use a
        // macro defined in another.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Sorted for a stable order. When a macro name is defined twice, the value from the
            // later path wins.
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            if (!res.relativize(f).toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            // The first path element is the resource dir name, such as "values-night-v31" or
            // "drawable".
            String dir = res.relativize(f).getName(0).toString();
            Matcher v = QUALIFIER_V.matcher(dir);
            // Uses the first -vN qualifier: "values-night-v31" gives 31, which is above 29, so the
            // file is skipped. Non-numeric qualifiers never match.
            if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) continue;
            Path o = out.resolve(res.relativize(f));
            Files.createDirectories(o.getParent());
            // Non-XML files such as images are copied byte for byte.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            text = expandMacros(text, macros);
            // Values files get resource-table rewrites. Other XML files have attributes pruned and
            // are left out entirely when rewriteXmlFile returns null.
            if (dir.startsWith("values")) {
                text = rewriteValues(text);
            } else {
                text = rewriteXmlFile(text, dir);
                if (text == null) continue;
            }
            Files.writeString(o, text);
        }
    }

    static String expandMacros(String text, Map<String, String> macros) {
        // Makes up to five passes, so a macro whose value names another macro resolves through
        // five levels at most. Unknown names become "@null". For example, with m_a mapped to
        // "@string/x", "@macro/m_a" becomes "@string/x".
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.getOrDefault(m.group(1), "@null");
                // quoteReplacement keeps any '$' or '\' in a macro value literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        // The <macro> definitions themselves are then removed.
        return text.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
    }

    static boolean frameworkKnown(String type, String name) {
        // An attr, or a reference with no type, is checked against the attr names; any other type
        // is checked as "type/name" against all framework resources.
        if (type == null || type.equals("attr")) return frameworkAttrs.contains(name);
        return frameworkRes.contains(type + "/" + name);
    }

    static boolean refsUnknownFramework(String s) {
        Matcher m = FRAMEWORK_REF.matcher(s);
        while (m.find()) {
            String type = m.group(1);
            // "?android:name" without a type refers to an attr. "@android:name" without a type is
            // not checked at all.
            if (s.charAt(m.start()) == '?' && type == null) type = "attr";
            if (type == null) continue;
            // A single reference missing from the API-29 framework, such as
            // "@android:style/Unknown", is enough to return true.
            if (!frameworkKnown(type, m.group(2))) return true;
        }
        return false;
    }

    static String rewriteValues(String text) {
        // <id name="x"/> -> <item type="id" name="x"/>
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Same rewrite for an id element written with an empty body.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // fractions written as dimens
        text = text.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+)</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
        // Values ending in % or %p become fraction items. The plain-number rule above does not
        // match them because it requires </dimen> right after the digits.
        text = text.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Whole <overlayable> blocks are removed. (?s) lets the body span lines, and the reluctant
        // .*? stops at the first closing tag.
        text = text.replaceAll("(?s)<overlayable\\b.*?</overlayable>", "");
        // android:lStar is API 31: an app attr of the same name stands in for it
        text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"lStar\" format=\"float\"/>");
        // Style items that set android:lStar now set the app attr lStar declared just above.
        text = text.replace("<item name=\"android:lStar\">", "<item name=\"lStar\">");
        // framework attrs redeclared in a styleable keep no format
        text = text.replaceAll("<attr\\b[^>]*?name=\"android:(\\w+)\"[^>]*?/>", "<attr name=\"android:$1\"/>");
        // The form with a body, such as enum or flag children. The [^>/]* part keeps self-closing
        // tags, already handled above, out of this rule.
        text = text.replaceAll("(?s)<attr\\b[^>]*?name=\"android:(\\w+)\"[^>/]*>.*?</attr>", "<attr name=\"android:$1\"/>");
        // drop framework attrs unknown at API 29 from styleables, and items/values that reference newer framework resources
        StringBuilder sb = new StringBuilder();
        // Alternatives, tried in order at each position: group 1 is a bare framework attr in a
        // styleable, group 2 a style item setting a framework attr, group 3 the body of any other
        // item, and group 5 the text of a simple named element whose closing tag must match the
        // opening one through \4.
        Matcher m = Pattern.compile("(?s)<attr name=\"android:(\\w+)\"\\s*/>|<item name=\"android:(\\w+)\"[^>]*?(?:/>|>.*?</item>)|<item\\b[^>]*?>(.*?)</item>|<(\\w+) name=\"[^\"]+\"[^>]*?>([^<]*)</\\4>").matcher(text);
        while (m.find()) {
            boolean drop = false;
            // An element is dropped when it names a framework attr unknown at API 29, or when its
            // value references a framework resource that API 29 lacks.
            if (m.group(1) != null) drop = !frameworkAttrs.contains(m.group(1));
            else if (m.group(2) != null) drop = !frameworkAttrs.contains(m.group(2)) || refsUnknownFramework(m.group());
            else if (m.group(3) != null) drop = refsUnknownFramework(m.group(3));
            else if (m.group(5) != null) drop = refsUnknownFramework(m.group(5));
            // Dropped elements become empty text. Kept ones are quoted so '$' and '\' in resource
            // text stay literal.
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewriteXmlFile(String text, String dir) {
        // Plain "@id/" references become "@+id/" so that aapt creates the id even when no values
        // file declares it.
        text = text.replace("\"@id/", "\"@+id/");
        // android:lStar becomes app:lStar in the res-auto namespace. That namespace is declared
        // next to the android one when the file does not already declare an app prefix.
        if (text.contains("android:lStar")) {
            text = text.replace("android:lStar", "app:lStar");
            if (!text.contains("xmlns:app=")) {
                text = text.replaceFirst("xmlns:android=\"http://schemas.android.com/apk/res/android\"",
                        "xmlns:android=\"http://schemas.android.com/apk/res/android\" xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
            }
        }
        // attributes unknown to the API-29 framework, and attribute values that name newer framework resources
        StringBuilder sb = new StringBuilder();
        Matcher m = ANDROID_ATTR.matcher(text);
        while (m.find()) {
            // Drops an attribute whose name API 29 does not know, or whose value references a
            // newer framework resource. The leading whitespace goes with it.
            boolean drop = !frameworkAttrs.contains(m.group(2)) || refsUnknownFramework(m.group());
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(sb);
        text = sb.toString();
        // If an unknown framework reference is still left, for example in element text or a
        // non-android attribute, null tells the caller to leave the whole file out.
        if (refsUnknownFramework(text)) return null;
        return text;
    }

    // ---------------------------------------------------------------- helpers
    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." found by a regex over the raw text, not by parsing XML. It
        // returns null when the file or the attribute is missing.
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static long newest(Path... paths) throws IOException {
        // Stays 0 when none of the paths exist. Directories are walked too, and their times change
        // when entries are added or removed, so deleting a file also triggers a rerun.
        long t = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse order a path sorts after its children, so contents are deleted before the
            // directory that holds them. A missing path does nothing.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and all of it is read before waiting, so the child cannot
        // block on a full pipe. The output is shown only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
    }
}
