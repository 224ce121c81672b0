package app.util

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Access to the Koin instance that MyApplication starts (AdtViewModel.getKoin).
 */
object CoroutineUtils {
    fun koin(): Koin = GlobalContext.get().koin
}
