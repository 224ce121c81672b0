package it.aruba.agimobile.core;

import android.content.Context;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.ADTException;
import it.aruba.adt.ADTSession;
import it.aruba.adt.ADTStorage;

import java.util.ArrayList;

/**
 * ADTStorage in which every session holds exactly one document, handed out as AGISession.
 */
public class AGIStorage {

    public ADTStorage m_oStorage;

    public AGIStorage(ADTStorage storage) {
        m_oStorage = storage;
    }

    /**
     * Opens the storage kept under filesDir; the licensing voucher unlocks it.
     */
    public static AGIStorage open(Context context, String voucher, String filesDir) throws ADTException {
        return new AGIStorage(ADTStorage.open(context, filesDir, voucher));
    }

    /**
     * The session's wrapper (the same one while the session stays open), or null when no session
     * with that id holds a document.
     */
    public AGISession openSession(String sessionId) {
        ADTSession session;
        try {
            session = m_oStorage.openSession(sessionId);
        } catch (ADTException e) {
            return null;
        }
        if (session._internalAGISession() != null) {
            return session._internalAGISession();
        }
        if (session.documents() == null || session.documents().isEmpty()) {
            return null;
        }
        return new AGISession(this, session, session.documents().get(0));
    }

    public AGISession createSession(String documentFilePath) throws ADTException {
        ADTSession session = m_oStorage.createSession();
        try {
            return new AGISession(this, session, session.addDocument(documentFilePath));
        } catch (ADTException e) {
            session.delete();
            throw e;
        }
    }

    public AGISession createSession(byte[] documentBytes, String extension) throws ADTException {
        ADTSession session = m_oStorage.createSession();
        try {
            String baseName = extension.startsWith(".") ? "document" + extension : "document." + extension;
            return new AGISession(this, session, session.addDocument(documentBytes, baseName));
        } catch (ADTException e) {
            session.delete();
            throw e;
        }
    }

    public void close() {
        m_oStorage.close();
    }

    public boolean deleteAllSessions() {
        return m_oStorage.deleteAllSessions();
    }

    public ArrayList<String> enumerateSessions() {
        return m_oStorage.enumerateSessions();
    }
}
