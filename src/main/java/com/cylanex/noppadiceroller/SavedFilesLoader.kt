/*
 * Binds a Context to getSavedFiles, so callers pass only a directory path.
 */
package com.cylanex.noppadiceroller

import android.content.Context

internal class SavedFilesLoader(private val context: Context) : (String) -> List<String> {
    override fun invoke(directoryPath: String): List<String> =
        getSavedFiles(context, directoryPath)
}
