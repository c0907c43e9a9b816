/*
 * Contract for each repository: a single init hook that AppRepository calls.
 */
package com.mz.funny.voice.repo

interface IRepository {
    fun init()
}
