package it.aruba.adt;

import android.content.Context;
import android.provider.Settings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The storage container.
 * 
 * New sessions can be created on the storage or
 * opened by ID.
 * 
 */
public class ADTStorage {

	static {
		// The native library must be loaded before any of the native methods below is called; it
		// is loaded once, when the class initializes.
		System.loadLibrary("agicore");
	}
	
	/**
	 * Returns null when the storage is not open or the native side returns nothing. Otherwise it
	 * splits a comma-separated ID list and drops empty entries, so "a,,b" gives [a, b].
	 */
	public ArrayList<String> enumerateSessions() {
		if (m_ptr == null) return null;
		String szSessions = nativeEnumerateSessions(m_ptr);
		if (szSessions == null) return null;
		ArrayList<String> result = new ArrayList<String>();
		String[] szSessionsList = szSessions.split(",");
		if (szSessionsList == null) return null;
		for (String szSession : szSessionsList) {
			if (szSession == null || szSession.length() < 1) continue;
			result.add(szSession);
		}
		return result;
	}
	
	
	public ADTStorage(Context oContext) {
		m_oContext = oContext;
		m_hSessions = new HashMap<String, ADTSession>();
	}
	
    public static ADTStorage open(Context oContext, String szOTCDir, String szPassword) throws ADTException {
    	ADTStorage newStorage = new ADTStorage(oContext);
    	String szError = newStorage.internalOpen(szOTCDir, szPassword);
    	// A null or empty error string means the open succeeded.
    	if (szError == null || szError.length() == 0) return newStorage;
    	throw ADTException.fromError(szError);
    }

    public ByteBuffer m_ptr = null;
	public Context m_oContext;
	public HashMap<String, ADTSession> m_hSessions;
	

	/**
	 * Closes the storage and all its open sessions.
	 * This does not delete them.
	 */
    public void close() {
    	if (m_ptr == null) return;

    	// Loops over a copy, so the map can change while sessions close without breaking the loop.
    	ArrayList<ADTSession> sessions = new ArrayList<ADTSession>();
    	sessions.addAll(m_hSessions.values());
    	for (ADTSession session : sessions) {
    		session.close();
    	}
    	m_hSessions.clear();
    	
    	// Sessions are closed before the native storage is destroyed, because their handles come
    	// from it.
    	nativeDestroy(m_ptr);
    	m_ptr = null;
    }
    
    private String internalOpen(String szOTCDir, String szPassword) {
    	// Reopening first closes the previous storage and all its open sessions.
    	if (m_ptr != null) close();
    	m_ptr = nativeCreate();
    	if (m_ptr == null) return "Allocation failed";
    	// The device ANDROID_ID is passed to the native open together with the password.
    	String androidID = Settings.Secure.getString(m_oContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    	String szRet = nativeOpen(m_ptr, szOTCDir, androidID, szPassword);
    	// On failure the native handle is freed and m_ptr goes back to null, so the storage counts
    	// as not open.
    	if (szRet != null && szRet.length() > 0) {
    		nativeDestroy(m_ptr);
    		m_ptr = null;
    	}
    	return szRet;
    }

    /**
     * Finds a specific session by its id, and returns it. If the session can't be found, throws an
     * exception. Otherwise, returns a new instance of the object.
     * @param szSID The id of the session, as enumerated by {@link #enumerateSessions()}
     * @return The instance of the ADTSession object.
     * @throws ADTException If the session can't be found.
     */
    public ADTSession openSession(String szSID) throws ADTException {
    	if (m_ptr == null) throw ADTException.fromError("Storage not open");
    	
    	// While a session is open, the same ID always returns the same cached instance.
    	ADTSession session = m_hSessions.get(szSID);
    	if (session != null) return session;

    	ByteBuffer ptrResult = nativeFindSession(m_ptr, szSID);
    	if (ptrResult == null) {
    		// Session is not open, open it first
    		String szError = nativeOpenSession(m_ptr, szSID);
    		if (szError != null && szError.length() > 0) throw ADTException.fromError(szError);
    		ptrResult = nativeFindSession(m_ptr, szSID);
    		if (ptrResult == null) throw ADTException.fromError("Session was opened but it does not exist anymore");
    	}

    	session = new ADTSession(this, m_oContext, szSID, ptrResult);
    	String szError = session._internalInit();
		// If init fails, the session is closed before throwing. The native error text is replaced
		// by a generic message.
		if (szError != null && szError.length() > 0) {
			session.close();
			throw ADTException.fromError("Failed to initialize the session");
		}

		// Storage defaults are copied when the session is created. Changing them later does not
		// affect sessions already open.
		internalInitSession(session);
		m_hSessions.put(szSID, session);
		return session;
    }
    
    /**
     * Drops the session from the cache so that a later openSession builds a new instance.
     */
    public void internalSessionClosing(ADTSession session) {
    	m_hSessions.remove(session.id());
    }

    /**
     * Creates a new session and returns it. If any error occurs, throws an exception.
     * 
     * @return The new session object.
     * @throws ADTException
     */
    public ADTSession createSession() throws ADTException {
    	if (m_ptr == null) throw ADTException.fromError("Storage not open");
    	String szID = nativeCreateSession(m_ptr);
    	if (szID == null || szID.length() < 1) throw ADTException.fromError("Bad native return value");
    	// On success the native call returns "id:" followed by the ID. Any other text is treated
    	// as an error message.
    	if (!szID.startsWith("id:")) throw ADTException.fromError(szID);
    	
    	// Strips the three-character "id:" prefix, so "id:42" becomes "42".
    	szID = szID.substring(3);
    	ByteBuffer ptr = nativeFindSession(m_ptr, szID);
    	if (ptr == null) throw ADTException.fromError("Session not found");
    	
    	ADTSession session = new ADTSession(this, m_oContext, szID, ptr);
    	String szError = session._internalInit();
    	if (szError != null && szError.length() > 0) {
    		session.close();
    		throw ADTException.fromError("Failed to initialize the session");
    	}

    	internalInitSession(session);
    	m_hSessions.put(szID, session);
    	return session;
    }
    
    /**
     * Delete all sessions, also closing them. Returns true if successful, false if at least one
     * error occurred.
     * @return True or false.
     */
    public boolean deleteAllSessions() {
    	// A session that fails to open is logged and skipped. The remaining sessions are still
    	// deleted, but the method then returns false.
    	if (m_ptr == null) return false;
    	ArrayList<String> szList = enumerateSessions();
    	if (szList == null) return false;
    	boolean bRet = true;
    	for (String szID : szList) {
    		ADTSession session = null;
    		try {
    			session = openSession(szID);
    		} catch (Exception e) {
    			e.printStackTrace();
    			bRet = false;
    			continue;
    		}
    		session.delete();    	
    	}
    	return bRet;
    }

	
	@Override
	public void finalize() throws Throwable {
		// Releases the native handle if close() was never called.
		if (m_ptr != null) close();
		super.finalize();
	}

    private native String nativeEnumerateSessions(ByteBuffer objPtr);
    
    private native ByteBuffer nativeCreate();
    private native String nativeOpen(ByteBuffer objPtr, String szOTCDir, String androidID, String szPassword);
    private native String nativeCreateSession(ByteBuffer objPtr);
    private native ByteBuffer nativeFindSession(ByteBuffer objPtr, String szSID);
    private native boolean nativeDestroy(ByteBuffer objPtr);
    private native String nativeOpenSession(ByteBuffer objPtr, String szSID);
    
    
    
    /**
     * Copies the storage-wide proxy, REST and basic-auth defaults into the session.
     */
    private void internalInitSession(ADTSession session) {
    	session.setProxyUrl(proxyUrl);
    	
    	session.enableRESTForARSSService = enableRESTForARSSService;
    	session.enableHttpBasicAuthForARSSService = enableHttpBasicAuthForARSSService;
    	session.httpBasicAuthARSSUsername = httpBasicAuthARSSUsername;
    	session.httpBasicAuthARSSPassword = httpBasicAuthARSSPassword;
    	
    	session.enableRESTForVOLService = enableRESTForVOLService;
    	session.enableHttpBasicAuthForVOLService = enableHttpBasicAuthForVOLService;
    	session.httpBasicAuthVOLUsername = httpBasicAuthVOLUsername;
    	session.httpBasicAuthVOLPassword = httpBasicAuthVOLPassword;
    }
   
    
    
    /*
     * Default settings that will be imposed to any session opened or created afterwards.
     */
    // Settings
    public String proxyUrl = null;
    
    /**
     * These defaults are read only by internalInitSession, when a session is opened or created.
     */
    public boolean enableRESTForARSSService = false;
    public boolean enableHttpBasicAuthForARSSService = false;
    public String httpBasicAuthARSSUsername = null;
    public String httpBasicAuthARSSPassword = null;

    public boolean enableRESTForVOLService = false;
    public boolean enableHttpBasicAuthForVOLService = false;
    public String httpBasicAuthVOLUsername = null;
    public String httpBasicAuthVOLPassword = null;
    
    

}
