/*
 * Backs the projects list screen: it loads the items of the current folder into ProjectsState,
 * sorts them, tracks selection, and sends create, rename, move, duplicate, delete, import and
 * export requests to ProjectsInteractor, reloading the list after each success. Before a project
 * opens, it reads the project's scene, collects the catalog packs its objects name, and downloads
 * any pack whose files are missing. After each load it checks every listed project's packs in the
 * background and stores a ProjectResourcesState per project id. The current folder is the last
 * entry of state.path, and "root" is used when the path is empty.
 */
package com.peltalia.leto.features.projects.presentation

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.FrameProfile
import com.peltalia.leto.features.editor.domain.models.FrameSize
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.StaticChar
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.toTypeContentScreen
import com.google.gson.GsonBuilder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.max

/**
 * Every list mutation goes through the base class's execute with success and error callbacks.
 * Failures only set a message string in state, and successes usually end with loadProjects so the
 * list is re-read rather than patched.
 */
class ProjectsViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val projectsInteractor: ProjectsInteractor,
    internal val resourceProvider: ResourceProvider,
    private val projectEditInteractor: ProjectEditInteractor,
    private val contentInteractor: ContentInteractor,
    internal val fileDownloadHandler: FileDownloadHandler,
) : BaseViewModel<ProjectsState>(ProjectsState(), router) {
    /**
     * Set in openProject's onStart and cleared in onFinish, so further open requests are dropped
     * while one project's packs are being prepared.
     */
    private var isProjectOpeningInProgress = false
    /**
     * Maps a folder id to the thumbnail paths shown on its tile (at most four). loadProjects
     * clears it by default, and updateProjectList keeps it.
     */
    private val folderThumbnailsCache = mutableMapOf<String, List<String>>()

    init {
        // The first list load starts when the view model is created, so state holds items or an
        // error message without any call from the screen.
        loadProjects()
    }

    /**
     * Runs the steps in this order: read the scene, put any embedded user fonts back into the font
     * catalog, collect the pack dependencies, then download what is missing. Fonts are restored
     * before downloading because toProjectPackDependency already leaves user fonts out. The Single
     * emits Unit only after every download completes, and any failure reaches openProject's
     * onError.
     */
    private fun prepareProjectResources(projectId: String): Single<Unit> {
        return projectEditInteractor.getProjectCanvas(projectId)
            .doOnSuccess { scene ->
                restoreUserFontsFromProject(projectId, scene)
            }
            .map { scene ->
                collectProjectDependencies(scene)
            }
            .flatMapCompletable { dependencies ->
                ensureDependenciesDownloaded(dependencies)
            }
            .andThen(Single.just(Unit))
    }

    /**
     * Read-only counterpart of prepareProjectResources: it restores nothing and downloads nothing,
     * and only reports whether every needed pack is already on disk. refreshProjectResourcesState
     * uses it to label projects in the list.
     */
    private fun checkProjectResourcesReady(projectId: String): Single<Boolean> {
        return projectEditInteractor.getProjectCanvas(projectId)
            .map { scene ->
                collectProjectDependencies(scene)
            }
            .flatMap { dependencies ->
                areDependenciesDownloaded(dependencies)
            }
    }

    /**
     * A linked set removes duplicates by data-class equality and keeps first-seen order. For
     * example, three layers that use the same sticker pack produce one dependency, listed where
     * the first of them appeared.
     */
    private fun collectProjectDependencies(scene: Scene): List<ProjectPackDependency> {
        val dependencies = linkedSetOf<ProjectPackDependency>()
        val objects = mutableListOf<SceneObject>().apply {
            addAll(scene.layers)
            addAll(scene.userBackdrops)
            // The single backdrop is optional and is added after layers and user backdrops, so its
            // pack is ordered last.
            scene.backdrop?.let(::add)
        }

        objects.forEach { objectItem ->
            val dependency = objectItem.toProjectPackDependency() ?: return@forEach
            dependencies += dependency
        }

        return dependencies.toList()
    }

    /**
     * Groups dependencies by content type so the catalog is asked once per type, not once per
     * object. With no dependencies there is nothing to check, and the project counts as ready.
     */
    private fun areDependenciesDownloaded(dependencies: List<ProjectPackDependency>): Single<Boolean> {
        if (dependencies.isEmpty()) return Single.just(true)

        return dependencies
            .groupBy { it.type }
            .entries
            .let { Observable.fromIterable(it) }
            .concatMapSingle { dependencyByType ->
                contentInteractor.requestContent(dependencyByType.key, false)
                    .map { content ->
                        val contentById = content.associateBy { it.getCorrectId(it.id) }
                        dependencyByType.value.all { dependency ->
                            // A text font the catalog does not serve is drawn in a found font (see below).
                            val contentItem = contentById[dependency.packageId] ?: return@all dependencyByType.key == TypeContentScreen.TEXT_FONT
                            isPackDownloaded(contentItem)
                        }
                    }
                    .onErrorReturnItem(false)
            }
            .all { isDownloaded -> isDownloaded }
    }

    /**
     * Types are handled one after another through concatMapCompletable, and an error in one type
     * stops the types after it. An empty list completes at once without asking the catalog.
     */
    private fun ensureDependenciesDownloaded(dependencies: List<ProjectPackDependency>): Completable {
        if (dependencies.isEmpty()) return Completable.complete()

        return Observable.fromIterable(dependencies.groupBy { it.type }.entries)
            .concatMapCompletable { dependencyByType ->
                contentInteractor.requestContent(dependencyByType.key, false)
                    .flatMapCompletable { content ->
                        val contentById = content.associateBy { it.getCorrectId(it.id) }
                        // The fold chains packs one after another. A package missing from the
                        // catalog puts an error into the chain, so earlier packs still download
                        // and later ones are never started. A text font the catalog does not serve
                        // (as an imported iOS project names) is skipped: the editor draws it in
                        // the font CalligraphyFontLookup finds.
                        dependencyByType.value.fold(Completable.complete()) { completable, dependency ->
                            val contentItem = contentById[dependency.packageId]
                                ?: return@fold if (dependencyByType.key == TypeContentScreen.TEXT_FONT) completable else completable.andThen(
                                    Completable.error(
                                        IllegalStateException("Missing project resource package ${dependency.packageId}")
                                    )
                                )
                            // Each pack waits for the previous one, so at most one pack downloads
                            // at a time for this project.
                            completable.andThen(ensurePackDownloaded(contentItem).ignoreElement())
                        }
                    }
            }
    }

    /**
     * For each calligraphy object that stores a font file inside the project, the font is
     * re-registered from that file unless the text font catalog already lists its package id. The
     * object list is assembled from all three scene sources, with the nullable backdrop filtered
     * out.
     */
    private fun restoreUserFontsFromProject(projectId: String, scene: Scene) {
        val allObjects = listOf(
            *scene.layers.toTypedArray(),
            *scene.userBackdrops.toTypedArray(),
            scene.backdrop
        ).filterNotNull()

        val existingFonts = try {
            // The text font catalog is read synchronously, which blocks the calling thread.
            // openProject runs the chain on the io scheduler. If the request fails, the map is
            // empty, so every embedded font whose file exists is restored.
            contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false).blockingGet()
                ?.associateBy { it.getCorrectId(it.id) }
                ?: emptyMap()
        } catch (_: Exception) {
            emptyMap()
        }

        allObjects.forEach { objectItem ->
            val calligraphyFont = objectItem.objectData as? SceneObjectContent.CalligraphyFont ?: return@forEach
            val userFontAssetPath = calligraphyFont.userFontAssetPath ?: return@forEach
            val packageId = objectItem.packageInfo?.packageId ?: return@forEach

            // A font already in the catalog is left alone, so reopening a project does not
            // register its fonts a second time.
            if (existingFonts.containsKey(packageId)) return@forEach

            val sourcePath = projectsInteractor.getProjectAssetPath(projectId, userFontAssetPath)
            val sourceFile = File(sourcePath)
            // A project whose font asset file is absent skips that font quietly. The project still
            // opens, and the text is drawn without it.
            if (!sourceFile.exists()) return@forEach

            // The result only decides whether to log. A null result neither fails the open nor
            // changes the dependency list.
            val restored = contentInteractor.restoreUserFont(sourcePath)
            if (restored != null) {
                debugConsole("ProjectResources: restored user font '${packageId}' from project assets")
            }
        }
    }

    /**
     * Dispatches on the concrete content class. Any other content type resolves at once as nothing
     * to download.
     */
    internal fun ensurePackDownloaded(content: BaseContent): Single<Unit> {
        return when (content) {
            is StickerItem -> ensureStickerPackDownloaded(content)
            is BackgroundItem -> ensureBackgroundPackDownloaded(content)
            is TextFontItem -> ensureTextFontDownloaded(content)
            is StaticFontItem -> ensureStaticFontDownloaded(content)
            else -> Single.just(Unit)
        }
    }

    /**
     * Same dispatch as ensurePackDownloaded, but it only checks disk. A user font always counts as
     * downloaded. A catalog text font needs a file that exists and is not empty, so a zero-byte
     * file left by a broken download counts as missing.
     */
    internal fun isPackDownloaded(content: BaseContent): Boolean {
        return when (content) {
            is StickerItem -> content.isPackDownloaded(true)
            is BackgroundItem -> content.isPackDownloaded(true)
            is TextFontItem -> if (content.isUserFont) true else File(content.fontFilePath).let { it.exists() && it.length() > 0 }
            is StaticFontItem -> isStaticFontPackDownloaded(content)
            else -> true
        }
    }

    /**
     * Returns at once when the pack already checks out. Otherwise both folders are emptied first,
     * so leftover files from an interrupted download cannot make a half-finished pack pass the
     * final check.
     */
    private fun ensureStickerPackDownloaded(sticker: StickerItem): Single<Unit> {
        if (isStickerPackDownloaded(sticker)) return Single.just(Unit)

        debugConsole("PACK_DIAG preflight download sticker: ${sticker.buildPackDiagnostic(requireScaled = true)}")
        clearDirectory(sticker.rootContentFolder)
        clearDirectory(sticker.scaledContentFolder)
        val remoteDir = getRemoteContentFolder(sticker.contentType)
        val correctId = sticker.getCorrectId(sticker.id)

        // concatMapSingle downloads the files one at a time in list order. The first failed
        // download ends the Single with that error, and later files are not fetched.
        return Observable.fromIterable(sticker.stickers)
            .concatMapSingle { stickerItem ->
                val filename = stickerItem
                val savePath = sticker.rootContentFolder.absolutePath + File.separator + filename
                fileDownloadHandler
                    .downloadfile("$remoteDir/$correctId/$filename", savePath)
                    .observeOn(Schedulers.io())
                    .doOnSuccess {
                        val folder = stickerItem
                        val fileName = stickerItem
                        val scaledFile = File(sticker.scaledContentFolder, folder)
                        val originalFile = File(sticker.rootContentFolder, fileName)
                        createPreviewAssetFromOriginal(originalFile, scaledFile)
                    }
            }
            .ignoreElements()
            .andThen(
                Single.fromCallable {
                    if (!isStickerPackDownloaded(sticker)) {
                        throw IllegalStateException(
                            "Sticker resources are incomplete for ${sticker.id}. ${sticker.buildPackDiagnostic(requireScaled = true)}"
                        )
                    }
                }
            )
    }

    /**
     * Same shape as the sticker flow: early return, clear both folders, sequential downloads, and
     * a final check. Previews here are a plain one-third reduction via createScaledAsset (for
     * example, 1080x1920 becomes 360x640) rather than the capped preview used for stickers.
     */
    private fun ensureBackgroundPackDownloaded(background: BackgroundItem): Single<Unit> {
        if (isBackgroundPackDownloaded(background)) return Single.just(Unit)

        debugConsole("PACK_DIAG preflight download background: ${background.buildPackDiagnostic(requireScaled = true)}")
        clearDirectory(background.rootContentFolder)
        clearDirectory(background.scaledContentFolder)
        val remoteDir = getRemoteContentFolder(background.contentType)
        val correctId = background.getCorrectId(background.id)

        return Observable.fromIterable(background.backgrounds)
            .concatMapSingle { backgroundItem ->
                val filename = backgroundItem
                val savePath = background.rootContentFolder.absolutePath + File.separator + filename
                fileDownloadHandler
                    .downloadfile("$remoteDir/$correctId/$filename", savePath)
                    .observeOn(Schedulers.io())
                    .doOnSuccess {
                        // Background previews take their file name from getPreviewAssetName, so a
                        // preview's name can differ from its original's.
                        val folder = background.getPreviewAssetName(backgroundItem)
                        val fileName = backgroundItem
                        val scaledFile = File(background.scaledContentFolder, folder)
                        val originalFile = File(background.rootContentFolder, fileName)
                        createScaledAsset(originalFile, scaledFile, 3)
                    }
            }
            .ignoreElements()
            .andThen(
                Single.fromCallable {
                    if (!isBackgroundPackDownloaded(background)) {
                        throw IllegalStateException(
                            "Background resources are incomplete for ${background.id}. ${background.buildPackDiagnostic(requireScaled = true)}"
                        )
                    }
                }
            )
    }

    /**
     * User fonts have no remote file and return at once. Otherwise a catalog font is fetched only
     * when its file is absent or empty.
     */
    private fun ensureTextFontDownloaded(font: TextFontItem): Single<Unit> {
        if (font.isUserFont) return Single.just(Unit)

        val fontFile = File(font.fontFilePath)
        if (fontFile.exists() && fontFile.length() > 0) return Single.just(Unit)

        debugConsole("PACK_DIAG preflight download text: ${font.buildPackDiagnostic()}")
        val remoteDir = getRemoteContentFolder(font.contentType)
        val correctId = font.getCorrectId(font.id)
        val savePath = font.rootContentFolder.absolutePath + File.separator + font.fontFileName

        return fileDownloadHandler
            .downloadfile("$remoteDir/$correctId/${font.fontFileName}", savePath)
            .observeOn(Schedulers.io())
            .map {
                val downloadedFile = File(savePath)
                if (!downloadedFile.exists() || downloadedFile.length() <= 0) {
                    throw IllegalStateException("Text font resources are incomplete for ${font.id}")
                }
            }
    }

    /**
     * The remote sprite is named after the corrected id plus the webp suffix. Both local folders
     * are cleared before downloading, so stale slices never count toward the slice total checked
     * later.
     */
    private fun ensureStaticFontDownloaded(font: StaticFontItem): Single<Unit> {
        if (isStaticFontPackDownloaded(font)) return Single.just(Unit)

        clearDirectory(font.rootContentFolder)
        clearDirectory(font.slicesContentFolder)
        val remoteDir = getRemoteContentFolder(font.contentType)
        val correctId = font.getCorrectId(font.id)
        val fileName = correctId + WEBP_FORMAT
        val savePath = font.rootContentFolder.absolutePath + File.separator + fileName
        val backFile = File(font.rootContentFolder, LETTER_BACK_NAME)

        return fileDownloadHandler
            .downloadfile("$remoteDir/$correctId/$fileName", savePath)
            .observeOn(Schedulers.computation())
            .map { file ->
                buildStaticFontSlices(font, file)
                file
            }
            .observeOn(Schedulers.io())
            .flatMap { file ->
                if (font.useLetterBack) {
                    fileDownloadHandler
                        .downloadfile("$remoteDir/$correctId/$LETTER_BACK_NAME", backFile.absolutePath)
                        .observeOn(Schedulers.io())
                } else {
                    Single.just(file)
                }
            }
            .map {
                // Reuses isStaticFontPackDownloaded, so a sprite that decoded but produced too few
                // slices also fails here.
                if (!isStaticFontPackDownloaded(font)) {
                    throw IllegalStateException("Static font resources are incomplete for ${font.id}")
                }
            }
    }

    /**
     * Builds the remote folder path by putting the type's localized name into the content_folder
     * string resource. Download URLs then take the form folder/correctId/fileName.
     */
    private fun getRemoteContentFolder(type: TypeContentScreen): String {
        return resourceProvider.getString(
            R.string.content_folder,
            resourceProvider.getString(type.nameRes)
        )
    }

    private fun isStickerPackDownloaded(sticker: StickerItem): Boolean {
        return sticker.isPackDownloaded(true)
    }

    private fun isBackgroundPackDownloaded(background: BackgroundItem): Boolean {
        return background.isPackDownloaded(true)
    }

    /**
     * A static font counts as complete only when the sprite and the mapping file are both present
     * and non-empty, the slice count exactly equals the number of letters, and the backing image
     * exists if the font needs one. One extra or missing slice file makes it false.
     */
    private fun isStaticFontPackDownloaded(font: StaticFontItem): Boolean {
        val correctId = font.getCorrectId(font.id)
        val fontFile = File(font.rootContentFolder, correctId + WEBP_FORMAT)
        val mappingFile = File(font.rootContentFolder, MAPPING_FILE_NAME)
        // listFiles returns null for a missing folder, and that case is counted as zero slices.
        val slicesCount = font.slicesContentFolder.listFiles()?.size ?: 0
        val letterBackExists = File(font.rootContentFolder, LETTER_BACK_NAME).exists()

        return fontFile.exists() &&
            fontFile.length() > 0 &&
            mappingFile.exists() &&
            mappingFile.length() > 0 &&
            slicesCount == font.letters.length &&
            (!font.useLetterBack || letterBackExists)
    }

    /**
     * Cuts the sprite into one bitmap per character of font.letters, in letter order, writes each
     * to the slices folder, and then writes a JSON list that pairs every character with its slice
     * file name.
     */
    private fun buildStaticFontSlices(font: StaticFontItem, webpFile: File) {
        val original = BitmapFactory.decodeFile(webpFile.absolutePath)
            ?: throw IllegalStateException("Unable to decode static font sprite ${webpFile.absolutePath}")

        // Clearing again here keeps the slice count equal to letters.length even if the folder was
        // filled by an earlier run.
        clearDirectory(font.slicesContentFolder)

        val chars = try {
            font.letters.mapIndexed { index, char ->
                // The sprite is a grid of 200x200 glyphs, 10 per row
                val x = index % Constants.ContentParams.GLYPHS_PER_ROW
                val y = index / Constants.ContentParams.GLYPHS_PER_ROW
                val slice = Bitmap.createBitmap(
                    original,
                    x * Constants.ContentParams.LETTER_SIZE,
                    y * Constants.ContentParams.LETTER_SIZE,
                    Constants.ContentParams.LETTER_SIZE,
                    Constants.ContentParams.LETTER_SIZE
                )
                // Slices are named by their index, not by their character, and the mapping file is
                // the only link back to the letter.
                val file = font.writeGlyphToFile(slice, index.toString())
                StaticChar(
                    character = char,
                    fileName = Paths.get(file.absolutePath).fileName.toString()
                )
            }
        } finally {
            // The sprite bitmap is released even when a crop or a file write throws partway
            // through the letters.
            if (!original.isRecycled) original.recycle()
        }

        // The mapping is written last, so an exception during slicing leaves no mapping file, and
        // the pack then fails the completeness check.
        val mappingJson = GsonBuilder().setPrettyPrinting().create().toJson(chars)
        font.writeMappingFile(mappingJson)
    }

    /**
     * Empties the folder but keeps the folder itself. A missing folder is a no-op.
     */
    private fun clearDirectory(folder: File) {
        if (!folder.exists()) return
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                file.deleteRecursively()
            } else {
                file.delete()
            }
        }
    }

    /**
     * The new folder goes under the folder currently shown, or under "root" at the top level.
     */
    fun createFolder(folderName: String) {
        val parentId = state.path.lastOrNull()?.first ?: "root"
        execute(
            action = projectsInteractor.createFolder(folderName, parentId),
            onSuccess = {
                loadProjects() // перезагружаем
            },
            onError = { error ->
                updateState {
                    copy(message = resourceProvider.getString(R.string.projects_create_folder_error))
                }
            }
        )
    }

    /**
     * Entering or leaving edit mode always starts from an empty selection.
     */
    fun enterEditMode() {
        updateState {
            copy(
                mode = ProjectsListMode.EDIT,
                items = items.map { item ->
                    when (item) {
                        is ProjectItem.Project -> item.copy(isSelected = false)
                        is ProjectItem.Folder -> item.copy(isSelected = false)
                    }
                }
            )
        }
    }

    fun exitEditMode() {
        updateState {
            copy(
                mode = ProjectsListMode.IDLE,
                items = items.map { item ->
                    when (item) {
                        is ProjectItem.Project -> item.copy(isSelected = false)
                        is ProjectItem.Folder -> item.copy(isSelected = false)
                    }
                }
            )
        }
    }

    /**
     * Matches on both the subtype and the id, so a project and a folder that share an id string do
     * not toggle each other.
     */
    fun toggleItemSelection(item: ProjectItem) {
        updateState {
            copy(
                items = items.map { i ->
                    when {
                        i is ProjectItem.Project && item is ProjectItem.Project && i.id == item.id ->
                            i.copy(isSelected = !i.isSelected)
                        i is ProjectItem.Folder && item is ProjectItem.Folder && i.id == item.id ->
                            i.copy(isSelected = !i.isSelected)
                        else -> i
                    }
                }
            )
        }
    }

    /**
     * If every item is selected, this clears all of them; otherwise it selects all of them. On an
     * empty list, all() is true, so it maps nothing to false.
     */
    fun toggleSelectAll() {
        val allSelected = state.items.all { item ->
            when (item) {
                is ProjectItem.Project -> item.isSelected
                is ProjectItem.Folder -> item.isSelected
            }
        }

        updateState {
            copy(
                items = items.map { item ->
                    when (item) {
                        is ProjectItem.Project -> item.copy(isSelected = !allSelected)
                        is ProjectItem.Folder -> item.copy(isSelected = !allSelected)
                    }
                }
            )
        }
    }

    /**
     * Creates the project in the current folder with the default canvas, reloads the list, and
     * opens the editor on the new id.
     */
    fun createEmptyProject() {
        val canvasSize = getDefaultNewProjectCanvasSize()
        // The name is only the day's date, so two projects created on the same day start with the
        // same name.
        val projectName = SimpleDateFormat("dd-MM-yyyy").format(Date())
        val currentFolderId = state.path.lastOrNull()?.first ?: "root"

        execute(
            action = projectsInteractor.createProject(
                projectName = projectName,
                parentId = currentFolderId,
                canvasSize = canvasSize
            ),
            onSuccess = { projectId ->
                loadProjects() // Обновляем список проектов
                navigateTo(EditorScreen(EditorParams(projectId))) // Переходим на экран редактора
            },
            onError = { error ->
                updateState {
                    copy(message = "Failed to create project")
                }
            }
        )
    }

    /**
     * A saved name that no longer matches any preset falls back to the story default, so callers
     * always get a valid preset name.
     */
    fun getDefaultNewProjectCanvasPresetName(): String {
        val savedPreset = appSettings.projectsDefaultCanvasPresetName
        return Constants.ResizerEditor.FRAME_PRESETS.firstOrNull { it.name == savedPreset }?.name
            ?: Constants.ResizerEditor.STORY_DEFAULT_PRESET.name
    }

    /**
     * Unknown names are stored as the story default rather than as given.
     */
    fun setDefaultNewProjectCanvasPresetName(presetName: String) {
        val normalizedPresetName = Constants.ResizerEditor.FRAME_PRESETS.firstOrNull { it.name == presetName }?.name
            ?: Constants.ResizerEditor.STORY_DEFAULT_PRESET.name
        appSettings.projectsDefaultCanvasPresetName = normalizedPresetName
    }

    /**
     * Fixed presets are used as they are. Aspect-ratio presets take the width of the fixed story
     * default and derive the height from it.
     */
    private fun getDefaultNewProjectCanvasSize(): SceneCanvasSize {
        val preset = resolveDefaultCanvasPreset()
        return when (val frame = preset.frame) {
            is FrameSize.FixedSize -> {
                SceneCanvasSize(
                    width = frame.width,
                    height = frame.height,
                    frameProfileName = preset.name
                )
            }

            is FrameSize.AspectRatio -> {
                val baseWidth = (Constants.ResizerEditor.STORY_DEFAULT_PRESET.frame as FrameSize.FixedSize).width
                // The height is the base width times widthRatio, truncated and kept at least 1.
                // For example, 1080 × 1.25 gives 1350, and a tiny ratio still yields 1.
                val computedHeight = (baseWidth * frame.widthRatio).toInt().coerceAtLeast(1)
                SceneCanvasSize(
                    width = baseWidth,
                    height = computedHeight,
                    frameProfileName = preset.name
                )
            }
        }
    }

    private fun resolveDefaultCanvasPreset(): FrameProfile {
        val savedPresetName = getDefaultNewProjectCanvasPresetName()
        return Constants.ResizerEditor.FRAME_PRESETS.firstOrNull { it.name == savedPresetName }
            ?: Constants.ResizerEditor.STORY_DEFAULT_PRESET
    }

    /**
     * Drops the last folder from the path and reloads. At the top level there is nothing to drop,
     * so the callback runs instead, for the screen to handle leaving.
     */
    fun navigateDown(callback: () -> Unit) {
        if (state.path.isNotEmpty()) {
            updateState {
                copy(path = ArrayDeque(path.dropLast(1)))
            }
            loadProjects()
        } else {
            callback()
        }
    }

    /**
     * Pushes the folder's id and name onto the path. The id becomes the parent used by the next
     * load.
     */
    fun navigateUp(newPath: ProjectItem.Folder) {
        updateState {
            copy(
                path = ArrayDeque(path + Pair(newPath.id, newPath.name))
            )
        }
        loadProjects()
    }

    /**
     * The project is marked PREPARING before any work starts, and becomes READY only after every
     * pack is ready, just before the editor opens. If preparing fails, it becomes MISSING and the
     * editor is not opened.
     */
    fun openProject(project: ProjectItem.Project) {
        if (isProjectOpeningInProgress) return

        execute(
            action = prepareProjectResources(project.id),
            onSuccess = {
                setProjectResourcesState(project.id, ProjectResourcesState.READY, preserveOnEmpty = true)
                navigateTo(EditorScreen(EditorParams(project.id)))
            },
            onError = {
                setProjectResourcesState(project.id, ProjectResourcesState.MISSING, preserveOnEmpty = true)
                updateState { copy(message = "Failed to open project resources") }
            },
            onStart = {
                isProjectOpeningInProgress = true
                setProjectResourcesState(project.id, ProjectResourcesState.PREPARING, preserveOnEmpty = true)
            },
            onFinish = {
                isProjectOpeningInProgress = false
            },
            executeScheduler = Schedulers.io()
        )
    }

    /**
     * Set clearFolderCache to false to keep folder thumbnails when only the list order or contents
     * need refreshing. The message is reset here and again on success.
     */
    fun loadProjects(clearFolderCache: Boolean = true) {
        if (clearFolderCache) {
            folderThumbnailsCache.clear()
        }
        updateState { copy(isLoading = true, message = null) }

        val parentId = state.path.lastOrNull()?.first ?: "root"

        execute(
            action = projectsInteractor.getItemsByParentId(parentId),
            onSuccess = { items ->
                val sortedItems = sortItems(items)
                val initialProjectResources = buildInitialProjectResourcesMap(sortedItems)
                updateState {
                    copy(
                        isLoading = false,
                        items = sortedItems,
                        projectResources = initialProjectResources,
                        message = null
                    )
                }
                refreshProjectResourcesState(items)
            },
            onError = { error ->
                updateState {
                    copy(
                        isLoading = false,
                        message = resourceProvider.getString(R.string.projects_load_error)
                    )
                }
            }
        )
    }

    fun updateProjectList() {
        loadProjects(clearFolderCache = false)
    }

    /**
     * A project is deleted through execute here. A folder goes to deleteFolder, which needs a
     * completable-based call.
     */
    fun deleteProjectItem(projectItem: ProjectItem) {
        when (projectItem) {
            is ProjectItem.Project -> {
                execute(
                    action = projectsInteractor.deleteProject(projectItem),
                    onSuccess = {
                        loadProjects() // перезагружаем
                    },
                    onError = { error ->
                        updateState {
                            copy(message = resourceProvider.getString(R.string.projects_delete_error))
                        }
                    }
                )
            }
            is ProjectItem.Folder -> {
                deleteFolder(projectItem)
            }
        }
    }

    /**
     * Deletes the selected items one at a time. The first failure stops the rest, and items
     * already deleted stay deleted. Edit mode ends only when every deletion succeeds.
     */
    fun deleteSelectedItems() {
        val selectedItems = state.items.filter { item ->
            when (item) {
                is ProjectItem.Project -> item.isSelected
                is ProjectItem.Folder -> item.isSelected
            }
        }

        if (selectedItems.isEmpty()) return

        val deletion = Observable.fromIterable(selectedItems)
            .concatMapCompletable { item ->
                when (item) {
                    is ProjectItem.Project -> projectsInteractor.deleteProject(item).ignoreElement()
                    is ProjectItem.Folder -> projectsInteractor.deleteFolder(item.id, item.parentFolderId).ignoreElements()
                }
            }

        execute(
            completable = deletion,
            onComplete = {
                exitEditMode()
                loadProjects()
            },
            onError = {
                updateState {
                    copy(message = resourceProvider.getString(R.string.projects_delete_selected_error))
                }
            }
        )
    }

    /**
     * deleteFolder is a stream of progress items, and onNext ignores them. The list reloads only
     * after the stream completes.
     */
    private fun deleteFolder(folder: ProjectItem.Folder) {
        execute(
            completable = projectsInteractor.deleteFolder(folder.id, folder.parentFolderId),
            onNext = {},
            onError = { error ->
                updateState {
                    copy(message = resourceProvider.getString(R.string.projects_delete_folder_error))
                }
            },
            onComplete = {
                loadProjects() // перезагружаем
            }
        )
    }

    /**
     * The copy is created by the interactor, and this method only reloads on success.
     */
    fun duplicateProjectItem(project: ProjectItem.Project) {
        execute(
            action = projectsInteractor.duplicateProject(project),
            onSuccess = {
                loadProjects() // перезагружаем
            },
            onError = { error ->
                updateState {
                    copy(message = resourceProvider.getString(R.string.projects_duplicate_error))
                }
            }
        )
    }

    /**
     * The item passed in must already carry its new name. This method only saves it and reloads.
     */
    fun renameProjectItem(item: ProjectItem) {
        if (item is ProjectItem.Project) {
            execute(
                action = projectsInteractor.updateProject(item),
                onSuccess = {
                    loadProjects() // перезагружаем
                },
                onError = { error ->
                    updateState {
                        copy(message = resourceProvider.getString(R.string.projects_rename_error))
                    }
                }
            )
        } else if (item is ProjectItem.Folder) {
            execute(
                action = projectsInteractor.updateFolder(item),
                onSuccess = {
                    loadProjects() // перезагружаем
                },
                onError = { error ->
                    updateState {
                        copy(message = resourceProvider.getString(R.string.projects_rename_folder_error))
                    }
                }
            )
        }
    }

    /**
     * Builds the next resource map from the project ids in the new list. States of removed
     * projects are dropped, states of remaining ones are kept, and new ids start as UNKNOWN.
     */
    private fun buildInitialProjectResourcesMap(items: List<ProjectItem>): Map<String, ProjectResourcesState> {
        val projectIds = items.filterIsInstance<ProjectItem.Project>().map { it.id }.toSet()
        return state.projectResources
            .filterKeys { it in projectIds }
            .toMutableMap()
            .apply {
                projectIds.forEach { projectId ->
                    if (!containsKey(projectId)) {
                        put(projectId, ProjectResourcesState.UNKNOWN)
                    }
                }
            }
    }

    /**
     * The draft project is the one whose id matches the id stored in app settings.
     */
    fun isDraftProject(projectId: String): Boolean = projectId == appSettings.draftProjectId

    fun getProjectThumbnailPath(projectId: String): String {
        return projectsInteractor.getProjectThumbnailPath(projectId)
    }

    /**
     * Ids absent from state read as UNKNOWN rather than null.
     */
    fun getProjectResourcesState(projectId: String): ProjectResourcesState {
        return state.projectResources[projectId] ?: ProjectResourcesState.UNKNOWN
    }

    /**
     * Checks each distinct project id in sequence on the io scheduler. The ids are deduplicated so
     * one project is never checked twice in a pass.
     */
    private fun refreshProjectResourcesState(items: List<ProjectItem>) {
        val projectIds = items.filterIsInstance<ProjectItem.Project>().map { it.id }.distinct()
        if (projectIds.isEmpty()) return

        execute(
            completable = Observable.fromIterable(projectIds)
                .concatMapSingle { projectId ->
                    val existingState = getProjectResourcesState(projectId)
                    // A project being opened or already known to be ready is not re-checked. Its
                    // current state is passed through, so an open in progress is not overwritten.
                    if (existingState == ProjectResourcesState.PREPARING || existingState == ProjectResourcesState.READY) {
                        Single.just(projectId to existingState)
                    } else if (projectId == appSettings.draftProjectId) {
                        Single.just(projectId to ProjectResourcesState.READY)
                    } else {
                        checkProjectResourcesReady(projectId)
                            .map { isReady -> projectId to if (isReady) ProjectResourcesState.READY else ProjectResourcesState.MISSING }
                            .onErrorReturn { projectId to ProjectResourcesState.MISSING }
                    }
                },
            onNext = { (projectId, resourceState) ->
                if (resourceState != ProjectResourcesState.PREPARING) {
                    setProjectResourcesState(projectId, resourceState, preserveOnEmpty = false)
                }
            },
            onError = {},
            onComplete = {},
            executeScheduler = Schedulers.io()
        )
    }

    /**
     * Writes one project's state into a copy of the map inside updateState, so other projects'
     * entries are untouched.
     */
    private fun setProjectResourcesState(
        projectId: String,
        newState: ProjectResourcesState,
        preserveOnEmpty: Boolean
    ) {
        updateState {
            val updated = projectResources.toMutableMap()
            val currentState = updated[projectId] ?: ProjectResourcesState.UNKNOWN
            // The write is skipped only when preserveOnEmpty is false, the id is not in the map,
            // and UNKNOWN would be written. For example, writing MISSING for a new id always goes
            // through, while writing UNKNOWN for a new id leaves the map unchanged.
            val shouldUpdate = preserveOnEmpty || updated.containsKey(projectId) || currentState != ProjectResourcesState.UNKNOWN || newState != ProjectResourcesState.UNKNOWN
            if (shouldUpdate) {
                updated[projectId] = newState
            }
            copy(projectResources = updated)
        }
    }

    fun exportProject(
        project: ProjectItem.Project?,
        contentResolver: ContentResolver,
        path: Uri,
        onResult: (Boolean) -> Unit
    ) {
        // With no project there is nothing to export, and the callback reports failure at once.
        if (project == null) {
            onResult(false)
            return
        }
        // The .aletoproj file is written into the picked folder (a document tree)
        projectsInteractor.exportProject(project.id)
            .map(ExportProjectSave(contentResolver, path))
            .subscribe(ExportProjectSucceeded(onResult), ExportProjectFailed(onResult))
            .addTo(disposables)
    }

    fun importProject(inputStream: InputStream, onResult: (Boolean) -> Unit) {
        // The imported project lands in the folder currently shown. On success the list reloads
        // before the callback reports true.
        val parentFolderId = state.path.lastOrNull()?.first ?: "root"
        projectsInteractor.importProject(inputStream, parentFolderId)
            .subscribe(
                {
                    loadProjects()
                    onResult(true)
                },
                {
                    onResult(false)
                }
            )
            .addTo(disposables)
    }

    /**
     * Folders and projects are sorted separately by the same key and direction. The two lists are
     * then joined, so the sort order never mixes the two kinds.
     */
    private fun sortItems(items: List<ProjectItem>): List<ProjectItem> {
        val folders = items.filterIsInstance<ProjectItem.Folder>()
        val projects = items.filterIsInstance<ProjectItem.Project>()
        val sortOrder = getCurrentSortOrder()

        // Сортируем папки
        val sortedFolders = when (sortOrder) {
            ProjectsSortOrder.DATE_CREATED_DESC -> folders.sortedByDescending { it.dateOfCreation }
            ProjectsSortOrder.DATE_CREATED_ASC -> folders.sortedBy { it.dateOfCreation }
            ProjectsSortOrder.DATE_MODIFIED_DESC -> folders.sortedByDescending { it.dateOfChange }
            ProjectsSortOrder.DATE_MODIFIED_ASC -> folders.sortedBy { it.dateOfChange }
        }

        // Сортируем проекты
        val sortedProjects = when (sortOrder) {
            ProjectsSortOrder.DATE_CREATED_DESC -> projects.sortedByDescending { it.dateOfCreation }
            ProjectsSortOrder.DATE_CREATED_ASC -> projects.sortedBy { it.dateOfCreation }
            ProjectsSortOrder.DATE_MODIFIED_DESC -> projects.sortedByDescending { it.dateOfChange }
            ProjectsSortOrder.DATE_MODIFIED_ASC -> projects.sortedBy { it.dateOfChange }
        }

        // Папки всегда выше проектов
        return sortedFolders + sortedProjects
    }

    fun setSortOrder(order: ProjectsSortOrder) {
        // The order is saved by enum name, and the items in state are re-sorted at once with no
        // reload.
        appSettings.projectsSortOrder = order.name
        val sortedItems = sortItems(state.items)
        updateState { copy(items = sortedItems) }
    }

    fun getCurrentSortOrder(): ProjectsSortOrder {
        return try {
            // A stored name that valueOf rejects falls back to newest-modified first.
            ProjectsSortOrder.valueOf(appSettings.projectsSortOrder)
        } catch (e: Exception) {
            ProjectsSortOrder.DATE_MODIFIED_DESC // значение по умолчанию
        }
    }

    /**
     * Moving into the folder the project is already in, or moving the draft project, does nothing.
     */
    fun moveProjectToFolder(project: ProjectItem.Project, targetFolderId: String) {
        if (project.parentFolderId == targetFolderId) return
        if (isDraftProject(project.id)) {
            return
        }

        // Создаем обновленный проект с новым parentFolderId
        val updatedProject = project.copy(
            parentFolderId = targetFolderId
        )

        execute(
            action = projectsInteractor.updateProject(updatedProject),
            onSuccess = {
                loadProjects()
            },
            onError = { error ->
                updateState {
                    copy(message = resourceProvider.getString(R.string.projects_move_project_error))
                }
            }
        )
    }

    /**
     * Results are cached per folder, including empty lists. Errors are not cached, so a failed
     * lookup is retried on the next call. The folder's items are read synchronously on the calling
     * thread.
     */
    fun getFolderPreviewThumbnails(folderId: String): List<String> {
        folderThumbnailsCache[folderId]?.let { return it }
        return try {
            projectsInteractor.getItemsByParentId(folderId).blockingGet()
                .filterIsInstance<ProjectItem.Project>()
                .sortedByDescending { it.dateOfChange }
                .take(4)
                .map { projectsInteractor.getProjectThumbnailPath(it.id) }
                .filter { it.isNotEmpty() }
                .also { folderThumbnailsCache[folderId] = it }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getFoldersInCurrentPath(): List<ProjectItem.Folder> {
        return state.items.filterIsInstance<ProjectItem.Folder>()
    }

    /**
     * Moves the selected items one after another. The first failure stops the rest, and edit mode
     * is left only when every move succeeds.
     */
    fun moveSelectedToFolder(targetFolderId: String) {
        val selectedItems = state.items.filter { item ->
            when (item) {
                is ProjectItem.Project -> item.isSelected
                is ProjectItem.Folder -> item.isSelected
            }
        }

        if (selectedItems.isEmpty()) return

        val operation = Observable.fromIterable(selectedItems)
            .concatMapCompletable { item ->
                when (item) {
                    is ProjectItem.Project -> projectsInteractor.updateProject(
                        item.copy(
                            parentFolderId = targetFolderId,
                            isSelected = false
                        )
                    ).ignoreElement()
                    is ProjectItem.Folder -> if (item.id == targetFolderId) Completable.complete() else projectsInteractor.updateFolder(
                        item.copy(
                            parentFolderId = targetFolderId,
                            isSelected = false
                        )
                    ).ignoreElement()
                }
            }

        execute(
            completable = operation,
            onComplete = {
                exitEditMode()
                loadProjects()
            },
            onError = {
                updateState {
                    copy(message = resourceProvider.getString(R.string.projects_move_selected_error))
                }
            }
        )
    }

    fun getSelectedCount(): Int {
        return state.items.count { item ->
            when (item) {
                is ProjectItem.Project -> item.isSelected
                is ProjectItem.Folder -> item.isSelected
            }
        }
    }

    /**
     * Decodes at a quarter of full size in RGB_565, then shrinks further so neither side exceeds
     * about 512. The output is written as PNG when the target name ends in png, and as JPEG
     * otherwise.
     */
    internal fun createPreviewAssetFromOriginal(sourceFile: File, outputFile: File) {
        val decodeOptions = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
            inSampleSize = 4
        }
        val bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, decodeOptions)
            ?: throw IllegalStateException("Unable to decode image ${sourceFile.absolutePath}")

        // Integer division. For example, an 8000x6000 image decodes as 2000x1500, scale becomes
        // max(3, 2) = 3, and the preview is 666x500. A 1000x750 decode gives scale 1 and is kept
        // at that size.
        val scale = max(1, max(bitmap.width / 512, bitmap.height / 512))
        val previewBitmap = Bitmap.createScaledBitmap(
            bitmap,
            max(1, bitmap.width / scale),
            max(1, bitmap.height / scale),
            true
        )

        if (!outputFile.exists()) {
            // The parent folder is created first, because the scaled folder may not exist yet
            // after clearDirectory or on first download.
            outputFile.parentFile?.mkdirs()
            outputFile.createNewFile()
        }

        try {
            FileOutputStream(outputFile).use { out ->
                val format = if (outputFile.extension.equals("png", ignoreCase = true)) {
                    CompressFormat.PNG
                } else {
                    CompressFormat.JPEG
                }
                previewBitmap.compress(format, 90, out)
            }
        } finally {
            // Both bitmaps are released even if compressing or writing fails.
            if (!bitmap.isRecycled) bitmap.recycle()
            if (!previewBitmap.isRecycled) previewBitmap.recycle()
        }
    }

    /**
     * Divides each side by the divider, never going below 1, and always writes lossless PNG at
     * quality 100, whatever the output extension.
     */
    internal fun createScaledAsset(sourceFile: File, outputFile: File, divider: Int) {
        val bitmap =  BitmapFactory.decodeFile(sourceFile.absolutePath)
            ?: throw IllegalStateException("Unable to decode image ${sourceFile.absolutePath}")

        val previewBitmap = Bitmap.createScaledBitmap(
            bitmap,
            max(1, bitmap.width / divider),
            max(1, bitmap.height / divider),
            true
        )

        if (!outputFile.exists()) {
            outputFile.createNewFile()
        }

        try {
            FileOutputStream(outputFile).use { out ->
                previewBitmap.compress(CompressFormat.PNG, 100, out)
            }
        } finally {
            if (!bitmap.isRecycled) bitmap.recycle()
            if (!previewBitmap.isRecycled) previewBitmap.recycle()
        }
    }

    /**
     * File names shared by the static font download, slicing and completeness checks.
     */
    companion object {
        private const val MAPPING_FILE_NAME = "mapping.json"
        private const val LETTER_BACK_NAME = "LetterBack.png"
        private const val WEBP_FORMAT = ".webp"
    }

    /**
     * A data class, so equal type and package id make equal values, and collectProjectDependencies
     * relies on that to remove duplicates.
     */
    internal data class ProjectPackDependency(
        val type: TypeContentScreen,
        val packageId: String
    )

    /**
     * Returns null for objects that need no catalog pack: embedded user fonts, objects without
     * package info or with a blank package id, and objects whose type maps to FAVORITES.
     */
    private fun SceneObject.toProjectPackDependency(): ProjectPackDependency? {
        when (val content = objectData) {
            is SceneObjectContent.CalligraphyFont -> {
                if (content.userFontAssetPath != null) return null
            }

            else -> Unit
        }

        val packageInfo = packageInfo ?: return null
        val packageId = packageInfo.packageId?.takeIf { it.isNotBlank() } ?: return null
        /**
         * An EMPTY type in the package info falls back to the object's own type when choosing
         * which catalog to search.
         */
        val sceneType = if (packageInfo.objectType != SceneObjectType.EMPTY) {
            packageInfo.objectType
        } else {
            objectType
        }
        val type = sceneType.toTypeContentScreen()
        if (type == TypeContentScreen.FAVORITES) return null

        return ProjectPackDependency(type = type, packageId = packageId)
    }
}
