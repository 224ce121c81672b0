package app.auth2

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import app.session.AuthRepository
import it.aci.informatica.acisign.model.AuthenticationState
import it.aci.informatica.acisign.model.OAuthToken
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * The app-wide authentication state and the OAuth token stored by AuthRepository in the
 * "SP_AUTH" preferences.
 */
object AuthHelper : KoinComponent {

    // Looked up on each use, so that a restarted Koin (a new Application) is followed.
    private val context: Context get() = get()

    private val authRepository: AuthRepository get() = get()

    // Starts AUTHENTICATED when a token is stored, UNAUTHENTICATED otherwise.
    val authState = MediatorLiveData<AuthenticationState>().apply {
        val initial = if (getStoredToken() != null) AuthenticationState.AUTHENTICATED
                      else AuthenticationState.UNAUTHENTICATED
        if (Looper.myLooper() == Looper.getMainLooper()) value = initial else postValue(initial)
    }

    /**
     * The stored token with the lifetimes left (in seconds, negative once expired), or null when
     * no access token is stored.
     */
    fun getStoredToken(): OAuthToken? {
        val prefs = context.getSharedPreferences("SP_AUTH", Context.MODE_PRIVATE)
        val accessToken = prefs.getString("TOKEN", null) ?: return null
        val now = System.currentTimeMillis()
        return OAuthToken(
            accessToken,
            prefs.getString("REFRESH_TOKEN", null),
            (prefs.getLong("TOKEN_EXPIRES", 0) - now) / 1000,
            (prefs.getLong("REFRESH_TOKEN_EXPIRES", 0) - now) / 1000)
    }

    /**
     * The stored token while it is valid; once it has expired, a token refreshed through
     * AuthRepository (null when that fails).
     */
    suspend fun getToken(): OAuthToken? {
        val token = getStoredToken() ?: return null
        if ((token.expiresIn ?: 0) > 0) return token
        return authRepository.refreshToken(token)
    }
}
