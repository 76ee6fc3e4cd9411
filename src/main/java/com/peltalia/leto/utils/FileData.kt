package com.peltalia.leto.utils

/**
 * One pending FileWriter write: the text [data] (null writes an empty file) for [path].
 */
data class FileData(val path: String, val data: String?)
