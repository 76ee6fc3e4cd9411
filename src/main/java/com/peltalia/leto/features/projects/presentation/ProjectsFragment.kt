/*
 * Shows the project browser: a six-column grid of the folders and projects at the current folder
 * path, with toolbar buttons, context menus and dialogs that hand every user action to
 * ProjectsViewModel. Data moves one way. The view model produces a ProjectsState, and updateState
 * uses it to set toolbar visibility for the mode, the folder title, the placeholders and the
 * adapter's items. ProjectsAdapter calls back into the view model for thumbnails, resource state
 * and selection toggles. Import and export use two Activity Result launchers declared as
 * properties. Export needs exportProject to store currentExportProject before the folder picker
 * opens, because the picker's result callback reads that field.
 */
package com.peltalia.leto.features.projects.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogCreateFolderBinding
import com.peltalia.leto.databinding.DialogDeleteFolderBinding
import com.peltalia.leto.databinding.DialogDeleteProjectBinding
import com.peltalia.leto.databinding.DialogExportProjectDeniedPermissionBinding
import com.peltalia.leto.databinding.DialogRenameProjectBinding
import com.peltalia.leto.databinding.FragmentProjectListBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.editor.domain.models.FrameProfile
import com.peltalia.leto.features.editor.domain.models.FrameSize
import com.peltalia.leto.features.projects.data.IosProjectConverter
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.features.projects.presentation.adapter.FolderOperations
import com.peltalia.leto.features.projects.presentation.adapter.OnProjectListChangeListener
import com.peltalia.leto.features.projects.presentation.adapter.ProjectOperations
import com.peltalia.leto.features.projects.presentation.adapter.ProjectsAdapter
import com.peltalia.leto.features.projects.presentation.adapter.ProjectsItemDecoration
import com.peltalia.leto.features.utils.view.ExpandableChild
import com.peltalia.leto.features.utils.view.LetoContextMenu
import com.peltalia.leto.features.utils.view.MenuStyle
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.getPx
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.viewBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject

/**
 * Gives BaseFragment its layout and view model class through the two overrides further down, and
 * receives each new ProjectsState through updateState.
 */
class ProjectsFragment : BaseFragment<ProjectsViewModel, ProjectsState>() {
    @Inject
    lateinit var src: ProjectsInteractor
    /**
     * Built with FragmentProjectListBinding::bind, so it wraps the view already inflated from
     * layoutResource rather than inflating its own.
     */
    private val binding: FragmentProjectListBinding by viewBinding(FragmentProjectListBinding::bind)

    // Stored so the callback knows which project to export after the user picks a folder
    var currentExportProject: ProjectItem.Project? = null

    // Caches the list and edit mode to detect what actually changed in updateState
    private var lastItemsList: List<ProjectItem>? = null
    /**
     * Nullable so the first state always counts as a mode change: null != false is true, which
     * forces updateList on the first pass.
     */
    private var lastEditMode: Boolean? = null

    /**
     * Starts true so the adapter's onListSizeChanged leaves the placeholders alone until a state
     * has reported that loading finished.
     */
    private var isLoading = true

    /**
     * Builds the overflow menu anchored to the tapped button; each item's lambda runs when that
     * entry is chosen.
     */
    private fun showProjectsMenu(btnView: View) {
        LetoContextMenu(requireContext())
            .setStyle(MenuStyle.LAYER_ACTION)
            .addItem(R.drawable.ic_selection_empty, R.string.menu_projects_select) {
                // Enters selection mode with nothing selected.
                viewModel.enterEditMode()
            }
            .addItem(R.drawable.ic_selection_filled, R.string.menu_projects_select_all) {
                viewModel.enterEditMode()
                // Edit mode is entered first, so the select-all toggle is applied to a list that
                // is already in selection mode.
                viewModel.toggleSelectAll()
            }
            .addDivider()
            .addItem(R.drawable.ic_project_import, R.string.menu_projects_import_project) {
                getContent.launch("*/*")
            }
            .addDivider()
            .addExpandableSection(
                R.drawable.ic_editor_size_canvas,
                R.string.editor_popup_menu_canvas_size,
                buildCanvasSizeChildren()
            )
            .addExpandableSection(
                R.drawable.ic_projects_sort,
                R.string.menu_projects_sort,
                buildSortChildren()
            )
            .show(btnView)
    }

    private fun buildCanvasSizeChildren(): List<ExpandableChild> {
        // The preset named "Custom" is dropped, so only named presets can become the default
        // canvas for new projects.
        val presets = Constants.ResizerEditor.FRAME_PRESETS.filter { it.name != "Custom" }
        val currentDefaultName = viewModel.getDefaultNewProjectCanvasPresetName()
        return presets.map { preset ->
            ExpandableChild(R.string.editor_popup_menu_canvas_size, buildCanvasPresetLabel(preset), preset.name == currentDefaultName) {
                viewModel.setDefaultNewProjectCanvasPresetName(preset.name)
            }
        }
    }

    /**
     * Gives labels such as "Story (1080x1920)" for a FixedSize frame or "Square (1:1)" for an
     * AspectRatio frame. Because the when is an expression with no else, a new FrameSize subtype
     * must get its own branch here.
     */
    private fun buildCanvasPresetLabel(preset: FrameProfile): String = when (val frame = preset.frame) {
        is FrameSize.FixedSize -> "${preset.name} (${frame.width}x${frame.height})"
        is FrameSize.AspectRatio -> "${preset.name} (${frame.aspectWidth}:${frame.aspectHeight})"
    }

    /**
     * Offers every folder at the current path except the project's current parent, so "move" never
     * points at where the project already is. An empty result makes showProjectItemPopup leave the
     * move section out.
     */
    private fun buildMoveProjectToFolderChildren(project: ProjectItem.Project): List<ExpandableChild> =
        viewModel.getFoldersInCurrentPath()
            .filter { it.id != project.parentFolderId }
            .map { folder ->
                ExpandableChild(R.string.dialog_move_to_folder_title, folder.name, false) {
                    viewModel.moveProjectToFolder(project, folder.id)
                }
            }

    private fun buildSortChildren(): List<ExpandableChild> {
        // The stored order decides which of the four sort entries is shown as checked.
        val current = viewModel.getCurrentSortOrder()
        return listOf(
            R.string.menu_projects_sort_created_desc to ProjectsSortOrder.DATE_CREATED_DESC,
            R.string.menu_projects_sort_created_asc to ProjectsSortOrder.DATE_CREATED_ASC,
            R.string.menu_projects_sort_modified_desc to ProjectsSortOrder.DATE_MODIFIED_DESC,
            R.string.menu_projects_sort_modified_asc to ProjectsSortOrder.DATE_MODIFIED_ASC
        ).map { (labelRes, order) ->
            ExpandableChild(labelRes, order == current) {
                viewModel.setSortOrder(order)
            }
        }
    }

    // This is the modern replacement for startActivityForResult and onActivityResult
    val exportPathLauncher: ActivityResultLauncher<Uri?> = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri: Uri? ->
        if (uri != null) {
            // Takes a persistable read and write grant on the chosen tree, so the grant is kept
            // beyond this process and export can write into the folder.
            requireContext().contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

            // Now we get the resolver and call the ViewModel
            val contentResolver = requireContext().contentResolver

            // Exports the project that exportProject stored before the picker opened; a true
            // result shows the success toast and false shows the error toast.
            viewModel.exportProject(currentExportProject, contentResolver, uri) { result ->
                Toast.makeText(requireContext(), getString(if (result) R.string.success_export_project else R.string.error_export_project), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun layoutResource(): Int = R.layout.fragment_project_list

    override fun viewModelClass(): Class<ProjectsViewModel> = ProjectsViewModel::class.java

    companion object {
        private val REQUEST_CODE_OPEN_DIRECTORY = 1
        /**
         * Creates the fragment with no arguments; all of its state comes from the view model.
         */
        fun newInstance(): ProjectsFragment {
            return ProjectsFragment()
        }
    }

    // Drop the cached list so the next state rebuilds the adapter
    override fun onResume() {
        super.onResume()
        lastItemsList = null
        // Asks for a fresh list on every resume. With lastItemsList cleared just before, the next
        // state is pushed through updateList even if the list instance is the same.
        viewModel.updateProjectList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides any soft keyboard left open when this screen's view appears.
        CommonAppUtil.hideKeyboard(requireView())

        with(binding) {
            // A new adapter is made each time the view is created; updateState later reads it back
            // through projectsList.adapter.
            val adapter = ProjectsAdapter()

            adapter.setFolderActions(object : FolderOperations {
                override fun onFolderClick(folder: ProjectItem.Folder) {
                    // A folder tap passes that folder to navigateUp, while the back button uses
                    // navigateDown; the view model decides how each one changes state.path.
                    viewModel.navigateUp(folder)
                }

                override fun onFolderLongClick(folder: ProjectItem.Folder, itemView: View) {
                    // A long press opens the item context menu anchored to the pressed row, for
                    // folders and for projects alike.
                    showProjectItemPopup(folder, itemView)
                }
            })

            adapter.setProjectActions(object : ProjectOperations {
                override fun onProjectClick(project: ProjectItem.Project) {
                    viewModel.openProject(project)
                }

                override fun onProjectLongClick(project: ProjectItem.Project, itemView: View) {
                    showProjectItemPopup(project, itemView)
                }
            })

            adapter.setChangeListener(object : OnProjectListChangeListener {
                override fun onListSizeChanged(isListEmpty: Boolean) {
                    // Only update list visibility here if not loading: during a load the loading
                    // placeholder block in updateState owns this.
                    if (!isLoading) {
                        emptyPlaceholder.isVisible = isListEmpty
                        projectsList.isVisible = !isListEmpty
                    }
                }

                override fun getProjectThumbnailPath(projectId: String): String? =
                    viewModel.getProjectThumbnailPath(projectId)

                override fun getProjectResourcesState(projectId: String): ProjectResourcesState =
                    viewModel.getProjectResourcesState(projectId)

                override fun getFolderPreviewThumbnails(folderId: String): List<String> =
                    viewModel.getFolderPreviewThumbnails(folderId)
            })

            // Selection changes go to the view model, and the updated selection comes back in a
            // later state.
            adapter.onItemSelectionToggle = { item ->
                viewModel.toggleItemSelection(item)
            }

            // Six-column grid: folders take half a row, other non-project items a third
            val gridLayoutManager = GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val folderCount = adapter.folderCount
                        val projectCount = adapter.projectCount
                        // True when folderCount is odd, which leaves the last folder without a
                        // partner in its row.
                        val hasLastFolderOnly = folderCount % 2 != 0

                        return when {
                            adapter.isFolderAt(position) -> {
                                // Example: with 3 folders and 0 projects, positions 0 and 1 get 3
                                // spans each and share a row, and position 2 is the odd last
                                // folder, so it gets all 6. With 3 folders and some projects,
                                // position 2 keeps a span of 3.
                                if (position == folderCount - 1 && hasLastFolderOnly && projectCount == 0) {
                                    6
                                } else {
                                    3
                                }
                            }
                            // Project width comes from the adapter's own span rule, not from this
                            // lookup.
                            adapter.isProjectAt(position) -> adapter.getProjectSpan(position)
                            else -> 2
                        }
                    }
                }
            }

            // getPx(4) gives the gap that ProjectsItemDecoration uses between grid cells.
            val spacing = getPx(4)

            projectsList.apply {
                layoutManager = gridLayoutManager
                addItemDecoration(ProjectsItemDecoration(spacing))
                // Inside apply, a bare adapter name resolves to the local val, so this.adapter is
                // needed to assign the RecyclerView's property.
                this.adapter = adapter
            }
        }

        // Toolbar listeners are attached after the list is set up and are not attached again on
        // later states.
        setButtons()
    }

    private fun setButtons() {
        binding.apply {
            addFolder.setOnClickListener {
                showAddFolder()
            }
            backBtn.setOnClickListener {
                // Passes onBackPressed as a callback to navigateDown, which decides whether to
                // call it.
                viewModel.navigateDown { viewModel.onBackPressed() }
            }
            createNewProject.setOnClickListener {
                viewModel.createEmptyProject()
            }
            moreBtn.setOnClickListener { btnView ->
                showProjectsMenu(btnView)
            }
            cancelEditBtn.setOnClickListener {
                viewModel.exitEditMode()
            }
            // In edit mode, cancelEditBtn3 opens the move-selected dialog and cancelEditBtn4 opens
            // the delete-selected dialog.
            cancelEditBtn3.setOnClickListener {
                showMoveToFolderDialog()
            }
            cancelEditBtn4.setOnClickListener {
                showDeleteSelectedDialog()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires to happen before the fragment is
     * started.
     */
    val getContent: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            try {
                val documentFile = DocumentFile.fromSingleUri(
                    requireContext(),
                    uri
                )
                // If the name cannot be read, the empty fallback does not end with ".letoproj", so
                // the file takes the Android import path.
                val fileName = documentFile?.name ?: ""
                // The match ignores case, so "Art.LETOPROJ" also goes to the iOS conversion path.
                val isIosProject = fileName.endsWith(".letoproj", ignoreCase = true)

                if (isIosProject) {
                    // Handle iOS project conversion
                    importIosProject(uri)
                } else {
                    // Handle regular Android project
                    val inputStream = requireContext().contentResolver.openInputStream(uri)
                    // openInputStream can return null for a uri it cannot open; that case shows
                    // the import error toast without calling the view model.
                    if (inputStream == null) {
                        Toast.makeText(requireContext(), getString(R.string.error_import_project), Toast.LENGTH_LONG).show()
                    } else {
                        viewModel.importProject(inputStream) { result ->
                            Toast.makeText(requireContext(), getString(
                                if (result) R.string.success_import_project else R.string.error_import_project), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while resolving or opening the picked file is recorded with
                // recordCrash and reported as an import error.
                recordCrash(e)
                Toast.makeText(requireContext(), getString(R.string.error_import_project), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun importIosProject(uri: Uri) {
        try {
            // Temp file for the copied iOS archive
            val tmpFile = File(requireContext().cacheDir, "ios_import_${System.currentTimeMillis()}.letoproj")

            // Copy input stream to temp file
            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(tmpFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // The inner try covers conversion and import. Copy failures fall through to the outer
            // catch, and both record the crash and show the same error toast.
            try {
                // Restore and convert project
                val convertedDir = IosProjectConverter(requireContext().cacheDir).convert(tmpFile)

                val inputStream = FileInputStream(convertedDir)
                viewModel.importProject(inputStream) { result ->
                    Toast.makeText(requireContext(), getString(
                        if (result) R.string.success_import_project else R.string.error_import_project), Toast.LENGTH_LONG).show()

                    // Cleanup temp files
                    tmpFile.delete()
                    // Cleanup runs inside the import callback, so the temporary files are only
                    // removed after importProject reports a result.
                    convertedDir.parentFile?.deleteRecursively()
                }
            } catch (e: Exception) {
                recordCrash(e)
                Toast.makeText(requireContext(), getString(R.string.error_import_project), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            recordCrash(e)
            Toast.makeText(requireContext(), getString(R.string.error_import_project), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Passing null gives OpenDocumentTree no starting folder.
     */
    private fun openFolderPicker() {
        // This opens the system folder browser; the result goes to exportPathLauncher
        exportPathLauncher.launch(null)
    }

    /**
     * createNewProject is not reset here, so in modes other than IDLE and EDIT it keeps the
     * visibility that the previous state set.
     */
    private fun resetViews() {
        binding.apply {
            backBtn.visibility = View.GONE
            cancelEditBtn.visibility = View.GONE
            addFolder.visibility = View.GONE
            moreBtn.visibility = View.VISIBLE
            projectOpsBtn.visibility = View.GONE
        }
    }

    override fun updateState(state: ProjectsState) {
        // Resetting first lets each mode branch switch on only the controls it needs. Any other
        // mode falls to else and keeps this reset layout.
        resetViews()

        when (state.mode) {
            ProjectsListMode.IDLE -> {
                binding.apply {
                    backBtn.visibility = View.VISIBLE
                    addFolder.visibility = View.VISIBLE
                    moreBtn.visibility = View.VISIBLE
                    createNewProject.visibility = View.VISIBLE
                    projectOpsBtn.visibility = View.GONE
                }
            }

            ProjectsListMode.EDIT -> {
                binding.apply {
                    cancelEditBtn.visibility = View.VISIBLE
                    moreBtn.visibility = View.GONE
                    createNewProject.visibility = View.GONE
                    projectOpsBtn.visibility = View.VISIBLE
                }
            }

            else -> Unit
        }

        // The let has no safe-call, so it also runs for null. An empty path gives lastOrNull()
        // null, then a null second value, and the title falls back to the root folder name; an
        // empty name does the same.
        state.path.lastOrNull()?.second.let { path ->
            if (path.isNullOrEmpty()) {
                binding.curFolderName.text = getText(R.string.root_projects_folder_name)
            } else {
                binding.curFolderName.text = path
            }
        }

        // Stored before the adapter update, so the adapter's onListSizeChanged callback sees this
        // state's loading flag whenever it fires.
        isLoading = state.isLoading
        binding.loadingPlaceholder.isVisible = state.isLoading
        if (!state.isLoading) {
            val isEmpty = state.items.isEmpty()
            binding.emptyPlaceholder.isVisible = isEmpty
            binding.projectsList.isVisible = !isEmpty
        } else {
            binding.emptyPlaceholder.isVisible = false
            binding.projectsList.isVisible = false
        }

        val adapter = binding.projectsList.adapter as? ProjectsAdapter
        adapter?.let {
            val isEditMode = state.mode == ProjectsListMode.EDIT
            // This compares references, not contents: a new list with equal items still counts as
            // changed, while the same instance counts as unchanged.
            val itemsChanged = lastItemsList !== state.items
            val modeChanged = lastEditMode != isEditMode

            // Set on every state before either update path, so rebound rows always reflect the
            // current mode.
            adapter.isEditMode = isEditMode

            if (itemsChanged || modeChanged) {
                adapter.updateList(state.items)
                lastItemsList = state.items
                lastEditMode = isEditMode
            } else {
                // When neither the list instance nor the mode changed, every row is rebound
                // against the list the adapter already holds.
                adapter.notifyDataSetChanged()
            }
        }

        // A non-null message is shown as a long toast each time a state carrying it reaches
        // updateState.
        state.message?.let {
            Toast.makeText(
                requireContext(),
                it,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A name is required: an empty field turns the hint red and keeps the dialog open. The check
     * is isEmpty, so a name made only of spaces is accepted. Typing restores the light gray hint
     * and shows the clear button only while the text is not empty.
     */
    private fun showAddFolder() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogCreateFolderBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.apply {
            addFolder.setOnClickListener {
                if (folderEditText.text.toString().isEmpty()) {
                    folderEditText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.red_500))
                } else {
                    viewModel.createFolder(folderEditText.text.toString())
                    dialog.dismiss()
                }
            }
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            folderEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    clearSearchText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    folderEditText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray))
                }
                override fun afterTextChanged(s: Editable?) {
                }
            })
            clearSearchText.setOnClickListener {
                folderEditText.text.clear()
                folderEditText.clearFocus()
                // After clearing, the keyboard is hidden using the dialog root's window token.
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(root.windowToken, 0)
            }
        }
        // A transparent window background lets the custom layout's own background and shape show
        // through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Deletion runs only from the confirm button; cancel just closes the dialog.
     */
    private fun showDeleteFolder(folder: ProjectItem.Folder) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogDeleteFolderBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.apply {
            deleteFolder.setOnClickListener {
                viewModel.deleteProjectItem(folder)
                dialog.dismiss()
            }
            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun showDeleteProject(project: ProjectItem.Project) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogDeleteProjectBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.apply {
            // The project dialog's confirm button is also bound as deleteFolder, and here it
            // deletes the project.
            deleteFolder.setOnClickListener {
                viewModel.deleteProjectItem(project)
                dialog.dismiss()
            }

            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Chooses the folder or project confirmation dialog by item type.
     */
    private fun showDeleteProjectItem(item: ProjectItem) {
        when (item) {
            is ProjectItem.Folder -> showDeleteFolder(item)
            is ProjectItem.Project -> showDeleteProject(item)
        }
    }

    private fun showDeleteSelectedDialog() {
        // With nothing selected, the button does nothing and no dialog appears.
        if (viewModel.getSelectedCount() == 0) return
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dialog_delete_selected_title))
            .setMessage(getString(R.string.dialog_delete_selected_subtitle))
            .setPositiveButton(getString(R.string.dialog_delete_selected_ok)) { dialog, _ ->
                viewModel.deleteSelectedItems()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.dialog_delete_folder_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showMoveToFolderDialog() {
        if (viewModel.getSelectedCount() == 0) return
        // Selected folders are left out, so none of them can be chosen as a destination for the
        // move.
        val folders = viewModel.getFoldersInCurrentPath().filter { !it.isSelected }
        if (folders.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.dialog_move_to_folder_title), Toast.LENGTH_SHORT).show()
            // If no destination folder is left, a short toast shows and no dialog opens.
            return
        }
        val folderNames = folders.map { it.name }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dialog_move_to_folder_title))
            .setItems(folderNames) { dialog, which ->
                viewModel.moveSelectedToFolder(folders[which].id)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.dialog_delete_folder_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun exportProject(item: ProjectItem) {
        // Only projects can be exported; for a folder the call does nothing.
        if (item is ProjectItem.Project) {
            currentExportProject = item
            openFolderPicker()
        }
    }

    private fun showPermissionDeniedMessage() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogExportProjectDeniedPermissionBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.apply {
            goToSettings.setOnClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" uri opens the system settings page for this app.
                intent.data = Uri.parse("package:" + requireContext().packageName)
                startActivity(intent)
                dialog.dismiss()
            }

            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * The field starts with the current name. Blank names and reserved names are rejected with a
     * toast and leave the dialog open; the dialog closes only after renameProjectItem is called.
     */
    private fun showRenameDialog(item: ProjectItem) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogRenameProjectBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        // The cast in the else branch relies on ProjectItem being either Project or Folder here.
        val currentLabel = if (item is ProjectItem.Project) {
            item.name
        } else {
            (item as ProjectItem.Folder).name
        }

        dialogBinding.itemEditText.setText(currentLabel)
        dialogBinding.renameItem.setOnClickListener {
            val newName = dialogBinding.itemEditText.text.toString()

            if (newName.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    R.string.dialog_error_rename_item_empty,
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            // Lowercasing with Locale.ROOT avoids locale-specific case rules, so the check
            // compares the same form on every device; it matches only entries that reservedNames
            // stores in lowercase.
            val isForbiddenName = newName.lowercase(Locale.ROOT) in Constants.Projects.reservedNames

            if (isForbiddenName) {
                Toast.makeText(
                    requireContext(),
                    R.string.dialog_error_rename_name_not_allowed,
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            viewModel.renameProjectItem(
                if (item is ProjectItem.Project) {
                    // The rename sends a copy with only the name changed, and every other field is
                    // kept.
                    item.copy(name = newName)
                } else {
                    (item as ProjectItem.Folder).copy(name = newName)
                },
            )
            dialog.dismiss()
        }
        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * For a draft project, rename, move and delete are hidden, while duplicate and export stay. A
     * normal project also gets move when destinations exist. A folder gets only rename and delete.
     */
    private fun showProjectItemPopup(projectItem: ProjectItem, folderView: View) {
        val isProject = projectItem is ProjectItem.Project
        // The cast runs only when isProject is true, because && stops at a false left side.
        val draftProjectBlock = isProject && viewModel.isDraftProject((projectItem as ProjectItem.Project).id)

        LetoContextMenu(requireContext())
            .setStyle(MenuStyle.LAYER_ACTION)
            .also { menu ->
                if (projectItem is ProjectItem.Project) {
                    menu.addItem(R.drawable.ic_editor_duplicate_object, R.string.editor_action_object_duplicate) {
                        viewModel.duplicateProjectItem(projectItem)
                    }

                    if (!draftProjectBlock) {
                        menu.addItem(R.drawable.ic_edit_option, R.string.menu_projects_folder_rename) {
                            showRenameDialog(projectItem)
                        }
                    }
                    menu.addItem(R.drawable.ic_project_export, R.string.menu_projects_export_project) {
                        exportProject(projectItem)
                    }
                    if (!draftProjectBlock) {
                        val extraChildren = buildMoveProjectToFolderChildren(projectItem)
                        // The move section appears only when at least one other folder exists at
                        // the current path.
                        if (extraChildren.isNotEmpty()) {
                            menu.addExpandableSection(R.drawable.ic_project_file_move, R.string.dialog_move_to_folder_title, extraChildren)
                        }
                    }
                } else if (projectItem is ProjectItem.Folder) {
                    menu.addItem(R.drawable.ic_edit_option, R.string.menu_projects_folder_rename) {
                        showRenameDialog(projectItem)
                    }
                }

                // Destructive delete — hidden only for draft projects
                if (!draftProjectBlock) {
                    menu.addDivider()
                        .addDestructiveItem(R.drawable.ic_delete_project, R.string.menu_projects_folder_delete) {
                            showDeleteProjectItem(projectItem)
                        }
                }
            }
            .show(folderView)
    }
}
