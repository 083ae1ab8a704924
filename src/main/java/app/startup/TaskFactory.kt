/*
 * Serves as the TaskCreator for the startup chain, turning each AppInitializer task name into a
 * new initializer instance on every call.
 */
package app.startup

import app.init.AppConfigInitializer
import app.init.CoreInitializer
import app.init.DatabaseInitializer
import app.init.MapInitializer
import app.init.UmengInitializer
import app.init.VideoPlayerInitializer
import com.teldalix.diaozk.common.DYException
import task.Task
import task.TaskCreator

object TaskFactory : TaskCreator {
    override fun createTask(taskName: String): Task {
        // An unknown name, such as a misspelled entry in the chain graph, throws DYException with
        // the name in its message.
        return when (taskName) {
            AppInitializer.TASK_CORE -> CoreInitializer()
            AppInitializer.TASK_APP_CONFIG -> AppConfigInitializer()
            AppInitializer.TASK_DATABASE -> DatabaseInitializer()
            AppInitializer.TASK_VIDEO_PLAYER -> VideoPlayerInitializer()
            AppInitializer.TASK_UMENG -> UmengInitializer()
            AppInitializer.TASK_MAP -> MapInitializer()

            else -> throw DYException("$taskName task not found")
        }
    }
}
