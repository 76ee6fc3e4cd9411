/*
 * Run states shared by FileWriter's main loop and watcher threads.
 */
package com.peltalia.leto.utils

enum class FileWriterState{
    IDLE,HALT, ERROR
}
