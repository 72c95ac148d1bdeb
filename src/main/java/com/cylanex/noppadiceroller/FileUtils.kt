/*
 * Keeps only letters, digits, spaces, underscores and hyphens, then trims; the result may be
 * empty.
 */
package com.cylanex.noppadiceroller

object FileUtils {
    fun sanitizeFileName(name: String): String {
        return name
            // 只保留字母 / 数字 / 空格 / 下划线 / 连字符
            .filter { it.isLetterOrDigit() || it == ' ' || it == '_' || it == '-' }
            .trim()
    }
}
