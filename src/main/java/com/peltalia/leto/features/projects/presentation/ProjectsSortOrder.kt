/*
 * Project sort orders: by creation or modification date, each descending or ascending.
 */
package com.peltalia.leto.features.projects.presentation

enum class ProjectsSortOrder {
    DATE_CREATED_DESC,
    DATE_CREATED_ASC,
    DATE_MODIFIED_DESC,
    DATE_MODIFIED_ASC
}
