/*
 * Binds the context to getSavedFiles, giving a lookup that takes only a name.
 */
package com.cylanex.noppadiceroller

import android.content.Context

internal fun savedFilesLookup(context: Context): (String) -> List<String> =
    { name -> getSavedFiles(context, name) }
