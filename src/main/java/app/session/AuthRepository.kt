package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dossier.dao.AbstractDossierDao
import app.network.auth.AuthApi
import app.ui.event.SingleEventHolder
import it.aci.informatica.acisign.model.OAuthToken
import it.aci.informatica.acisign.model.network.Resource
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class AuthRepository : KoinComponent {

    companion object {
        private const val KEY_TOKEN = "TOKEN"
        private const val KEY_REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val KEY_USERNAME = "USERNAME"
        private const val KEY_TOKEN_EXPIRES = "TOKEN_EXPIRES"
        private const val KEY_REFRESH_TOKEN_EXPIRES = "REFRESH_TOKEN_EXPIRES"
    }

    private val authService: AuthApi by inject()
        private val dossierDao: AbstractDossierDao by inject()
    private val appContext: Context by inject()
    /**
     * Read and written by every method below through the KTX edit block, which applies changes
     * asynchronously by default.
     */
    val sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences("SP_AUTH", Context.MODE_PRIVATE)

    /**
     * Returns at once a LiveData already holding loading; setting value directly needs the caller
     * on the main thread, while the coroutine posts the outcome later.
     */
    fun signIn(username: String, password: String): LiveData<Resource<Boolean>> {
        return MutableLiveData<Resource<Boolean>>().also {
            it.value = Resource.loading(null)
            GlobalScope.launch {
                try {
                    val response = authService.login(
                        username,
                        password,
                        "password",
                        "signer")
                    val token = response.body()
                    // A non-success status or an empty body yields success(false), so a refused
                    // login is told apart from a network failure, which yields an error.
                    if (response.isSuccessful && token != null) {
                        saveToken(token)
                        // Token and username are stored only after a successful login.
                        saveUsername(username)
                        it.postValue(Resource.success(true))
                    } else
                        it.postValue(Resource.success(false))
                } catch (unknownHost: UnknownHostException) {
                    // Only an unresolvable host raises the shared event and an error. Other
                    // I/O failures report only an error.
                    SingleEventHolder.event.postValue(true)
                    it.postValue(Resource.error("Generic Error", null))
                } catch (io: IOException) {
                    it.postValue(Resource.error("Generic Error", null))
                }
            }
        }
    }

    /**
     * Returns the new token after storing it, or null when the token has no refresh value, the
     * server refuses, the body is empty or the host cannot be resolved; other IOExceptions
     * propagate to the caller.
     */
    suspend fun refreshToken(token: OAuthToken): OAuthToken? {
        try {
            val response = authService.refreshToken(
                token.tokenRefresh ?: return null,
                "refresh_token")
            val refreshedToken = response.body()
            if (response.isSuccessful && refreshedToken != null) {
                saveToken(refreshedToken)
                return refreshedToken
            }
            return null
        } catch (unknownHost: UnknownHostException) {
            return null
        }
    }

    fun signOut() {
        // Fire-and-forget on the IO dispatcher: the call returns before the dossiers are deleted
        // and the stored tokens and username are cleared, in that order.
        GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, {
            dossierDao.deleteAll()
            clearTokens()
            clearUsername()
        })
    }

    private fun saveUsername(username: String) {
        sharedPreferences.edit {
            putString(KEY_USERNAME, username)
        }
    }

    private fun clearUsername() {
        sharedPreferences.edit {
            putString(KEY_USERNAME, null)
        }
    }

    /**
     * Null strings remove those keys, and both expiry times reset to zero.
     */
    private fun clearTokens() {
        sharedPreferences.edit {
            putString(KEY_TOKEN, null)
            putString(KEY_REFRESH_TOKEN, null)
            putLong(KEY_TOKEN_EXPIRES, 0)
            putLong(KEY_REFRESH_TOKEN_EXPIRES, 0)
        }
    }

    private fun saveToken(token: OAuthToken) {
        sharedPreferences.edit {
            putString(KEY_TOKEN, token.accessToken)
            putString(KEY_REFRESH_TOKEN, token.tokenRefresh)
            // Expiry is stored as an absolute millisecond time: with expiresIn 300 at a current
            // time of 1,000,000 it becomes 1,300,000; a null lifetime stores the current time.
            putLong(
                KEY_TOKEN_EXPIRES,
                Date().time + (token.expiresIn ?: 0L) * 1000)
            putLong(
                KEY_REFRESH_TOKEN_EXPIRES,
                Date().time + (token.refresh_expires_in ?: 0L) * 1000)
        }
    }
}
