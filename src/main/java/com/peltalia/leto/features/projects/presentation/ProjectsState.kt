/*
 * Holds the projects screen state and writes it into an Android Parcel by hand. writeToParcel
 * emits each field in a fixed order, putting a size before each collection and storing enums by
 * name. Creator.createFromParcel reads the fields back in that same order, so the two methods must
 * always change together. CREATOR exposes the reader where the Parcelable protocol looks for it.
 */
package com.peltalia.leto.features.projects.presentation

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.collections.ArrayDeque

/**
 * A default instance has an empty path, items and resource map, is in IDLE mode and is loading.
 */
data class ProjectsState(
    var path: ArrayDeque<Pair<String, String>> = ArrayDeque(),
    var mode: ProjectsListMode = ProjectsListMode.IDLE,
    var items: List<ProjectItem> = emptyList(),
    var projectResources: Map<String, ProjectResourcesState> = emptyMap(),
    var folderName: String? = null,
    var message: String? = null,
    var isLoading: Boolean = true
) : BaseState {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each collection is written as its size and then its elements, so the reader knows how
        // many to read.
        dest.writeInt(path.size)
        path.forEach { dest.writeSerializable(it) }
        // Enums are stored by name, and valueOf in the reader throws if that name no longer
        // exists.
        dest.writeString(mode.name)
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(projectResources.size)
        projectResources.forEach { (key, state) ->
            dest.writeString(key)
            dest.writeString(state.name)
        }
        // Nullable strings are written as they are, since Parcel can store and return null.
        dest.writeString(folderName)
        dest.writeString(message)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isLoading) 1 else 0)
    }

    class Creator : Parcelable.Creator<ProjectsState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProjectsState {
            val pathSize = parcel.readInt()
            // The capacity is set to the stored size, so the deque does not grow while it fills.
            val deque = ArrayDeque<Pair<String, String>>(pathSize)
            repeat(pathSize) {
                // addLast keeps the written order, so the first path element stays first.
                deque.addLast(parcel.readSerializable() as Pair<String, String>)
            }
            val mode = ProjectsListMode.valueOf(parcel.readString()!!)
            val itemsSize = parcel.readInt()
            val projects = List(itemsSize) {
                // The class loader of ProjectsState is passed so that ProjectItem can be resolved
                // during unparcelling.
                parcel.readParcelable<ProjectItem>(ProjectsState::class.java.classLoader)
            } as List<ProjectItem>
            val statesSize = parcel.readInt()
            // The map is rebuilt from key and state-name pairs, and its keys are unique because
            // they were written from a Map.
            val projectResources = mutableMapOf<String, ProjectResourcesState>().apply {
                repeat(statesSize) {
                    val key = parcel.readString()!!
                    val value = ProjectResourcesState.valueOf(parcel.readString()!!)
                    put(key, value)
                }
            }
            val folderName = parcel.readString()
            val message = parcel.readString()
            val isLoading = parcel.readInt() != 0
            return ProjectsState(
                deque,
                mode,
                projects,
                projectResources,
                folderName,
                message,
                isLoading
            )
        }

        /**
         * The framework uses this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ProjectsState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectsState> = Creator()
    }
}
