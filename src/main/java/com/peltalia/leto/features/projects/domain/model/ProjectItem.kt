/*
 * Models the two kinds of entries in the project manager, folders and projects, as data classes.
 * Both link to a parent folder by id, defaulting to "root". The Parcelable code writes fields in a
 * fixed order, and each CREATOR reads them back in exactly that order. Adding or reordering a
 * field therefore means changing both methods together.
 */
package com.peltalia.leto.features.projects.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Base root class for entities that represent items of project manager.
 * Use inheritors of this class [ProjectItem.Folder] to represent folder and [ProjectItem.Project] to represent project.
 */
sealed class ProjectItem : Parcelable {

    /**
     * isSelected and contentSize are vars holding screen state. contentSize is filled in from the
     * folder's direct children when items are listed.
     */
    data class Folder(
        val id: String,
        val parentFolderId: String = "root",
        val name: String,
        var isSelected: Boolean = false,
        var contentSize: Int = 0,
        val dateOfCreation: Long = 0,
        val dateOfChange: Long = 0
    ) : ProjectItem() {

        /**
         * The boolean is written as an int, 1 or 0, because the fields go through Parcel int
         * writes. The CREATOR reads any nonzero value back as true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(parentFolderId)
            writeString(name)
            writeInt(if (isSelected) 1 else 0)
            writeInt(contentSize)
            writeLong(dateOfCreation)
            writeLong(dateOfChange)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Folder> {
            /**
             * Each !! throws if the parcel yields a null string. writeToParcel only writes these
             * fields from non-null properties.
             */
            override fun createFromParcel(parcel: Parcel) = Folder(
                id = parcel.readString()!!,
                parentFolderId = parcel.readString()!!,
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                contentSize = parcel.readInt(),
                dateOfCreation = parcel.readLong(),
                dateOfChange = parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Folder>(size)
        }
    }

    /**
     * Unlike Folder, there is no child count. The version fields come last, with defaults used
     * when they are not passed.
     */
    data class Project(
        val id: String,
        val parentFolderId: String = "root",
        val name: String,
        var isSelected: Boolean = false,
        val dateOfCreation: Long = 0,
        val dateOfChange: Long = 0,
        val projectVersion: Int = 59,
        val projectVersionName: String = "3.2.9"
    ) : ProjectItem() {

        /**
         * Matches the read order in createFromParcel field for field, with projectVersionName
         * written last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(parentFolderId)
            writeString(name)
            writeInt(if (isSelected) 1 else 0)
            writeLong(dateOfCreation)
            writeLong(dateOfChange)
            writeInt(projectVersion)
            writeString(projectVersionName)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Project> {
            override fun createFromParcel(parcel: Parcel) = Project(
                id = parcel.readString()!!,
                parentFolderId = parcel.readString()!!,
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                dateOfCreation = parcel.readLong(),
                dateOfChange = parcel.readLong(),
                projectVersion = parcel.readInt(),
                projectVersionName = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Project>(size)
        }
    }
}
