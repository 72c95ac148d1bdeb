package com.cylanex.noppadiceroller

import android.content.Context
import java.io.File

/**
 * Names of the .toml files in filesDir/directoryPath, without the extension; empty when the folder
 * is missing.
 */
fun getSavedFiles(context: Context, directoryPath: String): List<String> =
    File(context.filesDir, directoryPath).listFiles { file -> file.extension == "toml" }
        ?.map { it.nameWithoutExtension }?.sorted() ?: emptyList()
