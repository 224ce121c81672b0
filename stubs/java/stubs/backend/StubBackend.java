/*
 * Stand-in for the app's servers (the OAuth token gateway and the dossier REST backend), which
 * cannot be had: a small HTTP server on 127.0.0.1 (com.sun.net.httpserver), in memory, seeded from
 * stubs/backend-data.json (users, persons, dossiers, documents with their signature boxes, configs).
 * Every answer is computed from that data and the request; calls that sign or delete change it.
 *
 *   auth base URL     http://127.0.0.1:PORT/        POST oauth/token (password and refresh_token grants)
 *   backend base URL  http://127.0.0.1:PORT/rest/   (Authorization: Bearer <access_token> required)
 *     GET    configs                                       envelope [ {name, value} ]
 *     GET    dossiers[?search=fulltext==TEXT]              envelope [ Dossier ] of the user's operator
 *     GET    dossiers/{id}                                 envelope Dossier
 *     DELETE dossiers/{id}                                 removes it and its documents
 *     GET    dossiers/{id}/documents                       envelope [ Document ]
 *     GET    dossiers/{id}/documents/{docId}               envelope Document
 *     GET    dossiers/{id}/documents/{docId}/pdf           envelope Base64 of a generated PDF
 *     POST   dossiers/{id}/documents/{docId}/graphosign    GraphoSignBody -> envelope Document
 *            (graphoDataSequence: Base64 of the graphometric XML encrypted for this server's RSA key,
 *            made at start; 400 BAD_GRAPHOMETRIC_DATA when it does not decrypt or is not that XML)
 *     POST   otp                                           envelope idTransaction (a fresh one)
 *     POST   remotesign       {idDossier, pin, otp, idTransaction}       -> the Dossier (bare)
 *     POST   remotemultisign  {idDossiers, pin, otp, idTransaction}      -> envelope [ Dossier ]
 *            (a failed sign answers these too, each dossier in its error state with lastErrorDetail)
 * Errors: non-2xx with the envelope {guid, data:null, errors:[{status, code, title, detail}]}.
 *
 * Stand-alone: java -cp <classpath> stubs.backend.StubBackend PORT [DATA_FILE]
 * From code:   StubBackend.start(0, null).pointAppHere()  (sets acisign.auth.url / acisign.backend.url /
 *              acisign.graphosign.key)
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public final class StubBackend {
    public static final String DEFAULT_DATA = "stubs/backend-data.json";

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    // token -> {username, expires (ms)}
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    private final Map<String, Object[]> refreshTokens = new HashMap<>();
    // username -> idTransaction of the last OTP request, consumed by a sign call
    private final Map<String, String> transactions = new HashMap<>();
    // the signing server's key pair: the app encrypts the graphometric data for its public key
    private final KeyPair keyPair;

    private StubBackend(int port, JsonObject data) throws IOException {
        this.data = data;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            this.keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
    }

    /** Starts a server on the port (0 = any free one) with the data file (null = the default). */
    public static StubBackend start(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile != null ? dataFile : DEFAULT_DATA), StandardCharsets.UTF_8)) {
            StubBackend backend = new StubBackend(port, JsonParser.parseReader(reader).getAsJsonObject());
            backend.server.start();
            return backend;
        }
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("stand-in backend: auth " + backend.authUrl() + "  backend " + backend.backendUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String authUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String backendUrl() {
        return authUrl() + "rest/";
    }

    /** Points the app's Retrofit clients (created after this call) at this server, and hands the app its public key. */
    public StubBackend pointAppHere() {
        System.setProperty("acisign.auth.url", authUrl());
        System.setProperty("acisign.backend.url", backendUrl());
        System.setProperty("acisign.graphosign.key", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------------------------------

    private static final class HttpError extends Exception {
        final int status;
        final String code;

        HttpError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            synchronized (this) {
                body = route(exchange);
            }
        } catch (HttpError e) {
            status = e.status;
            if (e.code.startsWith("oauth:")) {
                body = new JsonObject();
                body.getAsJsonObject().addProperty("error", e.code.substring(6));
                body.getAsJsonObject().addProperty("error_description", e.getMessage());
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("status", e.status);
                error.addProperty("code", e.code);
                error.addProperty("title", e.code.replace('_', ' ').toLowerCase(Locale.ROOT));
                error.addProperty("detail", e.getMessage());
                JsonArray errors = new JsonArray();
                errors.add(error);
                body = envelope(JsonNull.INSTANCE, errors);
            }
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("status", 400);
            error.addProperty("code", "BAD_REQUEST");
            error.addProperty("title", "bad request");
            error.addProperty("detail", String.valueOf(e));
            JsonArray errors = new JsonArray();
            errors.add(error);
            body = envelope(JsonNull.INSTANCE, errors);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        // Only Content-Type is set, so the token answers lack the Cache-Control: no-store header
        // that an OAuth2 token endpoint must send; the stub leaves it out.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange) throws HttpError, IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String requestBody = readBody(exchange.getRequestBody());
        if (path.equals("/oauth/token") && method.equals("POST")) {
            return token(parseForm(requestBody));
        }
        if (!path.startsWith("/rest/")) {
            throw new HttpError(404, "NOT_FOUND", "no such path: " + path);
        }
        JsonObject user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] p = path.substring("/rest/".length()).split("/");
        if (p.length == 1 && p[0].equals("configs") && method.equals("GET")) {
            return envelope(data.getAsJsonArray("configs"), null);
        }
        if (p.length == 1 && p[0].equals("otp") && method.equals("POST")) {
            String idTransaction = UUID.randomUUID().toString();
            transactions.put(str(user, "username"), idTransaction);
            return envelope(new com.google.gson.JsonPrimitive(idTransaction), null);
        }
        if (p.length == 1 && p[0].equals("remotesign") && method.equals("POST")) {
            JsonObject param = JsonParser.parseString(requestBody).getAsJsonObject();
            JsonObject dossier = signableDossier(user, str(param, "idDossier"));
            remoteSign(user, param, java.util.Collections.singletonList(dossier));
            return dossier;
        }
        if (p.length == 1 && p[0].equals("remotemultisign") && method.equals("POST")) {
            JsonObject param = JsonParser.parseString(requestBody).getAsJsonObject();
            List<JsonObject> dossiers = new ArrayList<>();
            for (JsonElement id : param.getAsJsonArray("idDossiers")) {
                dossiers.add(signableDossier(user, id.getAsString()));
            }
            if (dossiers.isEmpty()) {
                throw new HttpError(400, "NO_DOSSIERS", "idDossiers is empty");
            }
            // A failure too answers the dossiers, in their error state with its detail (as remotesign).
            remoteSign(user, param, dossiers);
            JsonArray list = new JsonArray();
            dossiers.forEach(list::add);
            return envelope(list, null);
        }
        if (p[0].equals("dossiers")) {
            if (p.length == 1 && method.equals("GET")) {
                String search = query(exchange, "search");
                return envelope(listDossiers(user, search), null);
            }
            JsonObject dossier = ownDossier(user, p[1]);
            if (p.length == 2 && method.equals("GET")) {
                return envelope(dossier, null);
            }
            if (p.length == 2 && method.equals("DELETE")) {
                if (str(dossier, "dossierState").equals("CONFIRMED_PENDING")) {
                    throw new HttpError(409, "DOSSIER_PENDING", "dossier " + p[1] + " is awaiting confirmation");
                }
                data.getAsJsonArray("dossiers").remove(dossier);
                for (JsonObject document : documentsOf(p[1])) {
                    data.getAsJsonArray("documents").remove(document);
                }
                return envelope(JsonNull.INSTANCE, null);
            }
            if (p.length == 3 && p[2].equals("documents") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject document : documentsOf(p[1])) {
                    list.add(documentJson(document));
                }
                return envelope(list, null);
            }
            if (p.length >= 4 && p[2].equals("documents")) {
                JsonObject document = document(p[1], p[3]);
                if (p.length == 4 && method.equals("GET")) {
                    return envelope(documentJson(document), null);
                }
                if (p.length == 5 && p[4].equals("pdf") && method.equals("GET")) {
                    byte[] pdf = pdf(dossier, document);
                    return envelope(new com.google.gson.JsonPrimitive(Base64.getMimeEncoder().encodeToString(pdf)), null);
                }
                if (p.length == 5 && p[4].equals("graphosign") && method.equals("POST")) {
                    graphoSign(dossier, document, JsonParser.parseString(requestBody).getAsJsonObject());
                    return envelope(documentJson(document), null);
                }
            }
        }
        throw new HttpError(404, "NOT_FOUND", "no such call: " + method + " " + path);
    }

    // OAuth2 token endpoint: the password grant checks user, password and client id; the refresh
    // grant a known, unexpired refresh token. Each grant issues a new token pair.
    private JsonElement token(Map<String, String> form) throws HttpError {
        String grantType = form.get("grant_type");
        String username;
        if ("password".equals(grantType)) {
            if (!str(data, "clientId").equals(form.get("client_id"))) {
                throw new HttpError(401, "oauth:invalid_client", "unknown client");
            }
            JsonObject user = user(form.get("username"));
            if (user == null || !str(user, "password").equals(form.get("password"))) {
                // Bad credentials answer 401 here, while OAuth2 answers token errors other than
                // invalid_client (invalid_grant, unsupported_grant_type and the rest) with 400.
                throw new HttpError(401, "oauth:invalid_grant", "invalid user credentials");
            }
            username = str(user, "username");
        } else if ("refresh_token".equals(grantType)) {
            Object[] entry = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (entry == null || (long) entry[1] < System.currentTimeMillis()) {
                // An unknown or expired refresh token also answers 401 here, where OAuth2 gives
                // invalid_grant a 400.
                throw new HttpError(401, "oauth:invalid_grant", "invalid refresh token");
            }
            username = (String) entry[0];
        } else {
            throw new HttpError(400, "oauth:unsupported_grant_type", "grant_type " + grantType);
        }
        long lifetime = data.get("tokenLifetimeSeconds").getAsLong();
        long refreshLifetime = data.get("refreshLifetimeSeconds").getAsLong();
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        accessTokens.put(accessToken, new Object[]{username, now + lifetime * 1000});
        refreshTokens.put(refreshToken, new Object[]{username, now + refreshLifetime * 1000});
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("refresh_token", refreshToken);
        token.addProperty("expires_in", lifetime);
        token.addProperty("refresh_expires_in", refreshLifetime);
        token.addProperty("token_type", "bearer");
        return token;
    }

    private JsonObject authenticate(String authorization) throws HttpError {
        // The scheme is matched case-sensitively as "Bearer ", so a header such as "bearer x" is
        // refused, whereas HTTP treats authentication scheme names without regard to case.
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Object[] entry = accessTokens.get(authorization.substring(7));
            if (entry != null && (long) entry[1] >= System.currentTimeMillis()) {
                return user((String) entry[0]);
            }
        }
        // This 401 goes out without a WWW-Authenticate header, which a bearer-token resource must
        // include when the token is missing or not accepted; the stub sends only the JSON error
        // envelope.
        throw new HttpError(401, "UNAUTHORIZED", "missing, unknown or expired access token");
    }

    // Dossiers of the user's operator; "fulltext==TEXT" (or a bare TEXT) matches id, plate or VIN,
    // ignoring case.
    private JsonArray listDossiers(JsonObject user, String search) {
        String text = null;
        if (search != null && !search.isEmpty()) {
            text = (search.startsWith("fulltext==") ? search.substring("fulltext==".length()) : search).toUpperCase(Locale.ROOT);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("dossiers")) {
            JsonObject dossier = element.getAsJsonObject();
            if (!str(dossier, "aciOperatorId").equals(str(user, "operatorId"))) {
                continue;
            }
            JsonObject vehicle = dossier.getAsJsonObject("vehicle");
            if (text == null || str(dossier, "id").toUpperCase(Locale.ROOT).contains(text)
                    || str(vehicle, "plate").toUpperCase(Locale.ROOT).contains(text)
                    || str(vehicle, "vin").toUpperCase(Locale.ROOT).contains(text)) {
                list.add(dossier);
            }
        }
        return list;
    }

    private JsonObject ownDossier(JsonObject user, String id) throws HttpError {
        for (JsonElement element : data.getAsJsonArray("dossiers")) {
            JsonObject dossier = element.getAsJsonObject();
            if (str(dossier, "id").equals(id) && str(dossier, "aciOperatorId").equals(str(user, "operatorId"))) {
                return dossier;
            }
        }
        throw new HttpError(404, "DOSSIER_NOT_FOUND", "no dossier " + id);
    }

    private JsonObject signableDossier(JsonObject user, String id) throws HttpError {
        JsonObject dossier = ownDossier(user, id);
        String state = str(dossier, "dossierState");
        if (!state.equals("SIGNED") && !state.equals("CONFIRMED_ERROR") && !state.equals("CONFIRMED_ERROR_NEWOTP")) {
            throw new HttpError(409, "NOT_SIGNABLE", "dossier " + id + " is " + state);
        }
        return dossier;
    }

    // Checks the transaction, PIN and OTP; sets every dossier to CONFIRMED_PENDING, or to the
    // error state with its detail. Returns the failure detail, or null. The transaction is used up.
    private String remoteSign(JsonObject user, JsonObject param, List<JsonObject> dossiers) {
        String expected = transactions.remove(str(user, "username"));
        String state;
        String detail;
        if (expected == null || !expected.equals(str(param, "idTransaction"))) {
            state = "CONFIRMED_ERROR_NEWOTP";
            detail = "Transazione OTP sconosciuta o scaduta: richiedere un nuovo OTP";
        } else if (!str(user, "otp").equals(str(param, "otp"))) {
            state = "CONFIRMED_ERROR_NEWOTP";
            detail = "OTP non valido: richiedere un nuovo OTP";
        } else if (!str(user, "pin").equals(str(param, "pin"))) {
            state = "CONFIRMED_ERROR";
            detail = "PIN non valido";
        } else {
            state = "CONFIRMED_PENDING";
            detail = null;
        }
        for (JsonObject dossier : dossiers) {
            dossier.addProperty("dossierState", state);
            dossier.addProperty("lastErrorDetail", detail == null ? "" : detail);
        }
        return detail;
    }

    // Marks the signer's box as signed (free fields: adds a signed box at the given position), then
    // recomputes the dossier's state from all its documents.
    private void graphoSign(JsonObject dossier, JsonObject document, JsonObject body) throws HttpError {
        String state = str(dossier, "dossierState");
        if (!state.equals("UNSIGNED") && !state.equals("SIGNED")) {
            throw new HttpError(409, "NOT_SIGNABLE", "dossier " + str(dossier, "id") + " is " + state);
        }
        if (!str(document, "id").equals(str(body, "idAciDocument"))) {
            throw new HttpError(400, "DOCUMENT_MISMATCH", "idAciDocument differs from the document in the path");
        }
        String signer = str(body, "idSigner");
        boolean isSigner = false;
        for (JsonElement id : document.getAsJsonArray("signers")) {
            isSigner |= id.getAsString().equals(signer);
        }
        if (!isSigner) {
            throw new HttpError(422, "NOT_A_SIGNER", "person " + signer + " does not sign this document");
        }
        String sequence = str(body, "graphoDataSequence");
        byte[] xml;
        try {
            xml = decrypt(Base64.getMimeDecoder().decode(sequence));
        } catch (RuntimeException | GeneralSecurityException e) {
            throw new HttpError(400, "BAD_GRAPHOMETRIC_DATA", "graphoDataSequence does not decrypt with the server key");
        }
        try {
            org.w3c.dom.Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
            if (!root.getTagName().equals("GraphometricDataSequence") || root.getElementsByTagName("IsoBlob").getLength() == 0
                    || root.getElementsByTagName("IsoBlob").item(0).getTextContent().isEmpty()) {
                throw new IllegalArgumentException();
            }
        } catch (Exception e) {
            throw new HttpError(400, "BAD_GRAPHOMETRIC_DATA", "graphoDataSequence is not a graphometric data sequence");
        }
        JsonObject position = body.getAsJsonObject("signaturePosition");
        JsonArray signatures = document.getAsJsonArray("signatures");
        if (document.get("freeSignatureFields").getAsBoolean()) {
            JsonObject signature = new JsonObject();
            signature.addProperty("signer", signer);
            signature.addProperty("signed", true);
            signature.add("position", position);
            signatures.add(signature);
        } else {
            JsonObject box = null;
            for (JsonElement element : signatures) {
                JsonObject signature = element.getAsJsonObject();
                if (str(signature, "signer").equals(signer) && !signature.get("signed").getAsBoolean()
                        && (box == null || signature.get("position").equals(position))) {
                    box = signature;
                }
            }
            if (box == null) {
                throw new HttpError(409, "ALREADY_SIGNED", "person " + signer + " has no box left to sign");
            }
            box.addProperty("signed", true);
        }
        boolean complete = true;
        for (JsonObject each : documentsOf(str(dossier, "id"))) {
            complete &= isComplete(each);
        }
        dossier.addProperty("dossierState", complete ? "SIGNED" : "UNSIGNED");
    }

    // The app's FileEncryptor format: wrapped key length (2 bytes), the AES key wrapped with the
    // server's RSA key (OAEP, SHA-256 and MGF1-SHA-256), the 12-byte GCM IV, the ciphertext.
    private byte[] decrypt(byte[] upload) throws GeneralSecurityException {
        ByteBuffer in = ByteBuffer.wrap(upload);
        byte[] wrappedKey = new byte[in.getShort()];
        byte[] iv = new byte[12];
        in.get(wrappedKey).get(iv);
        Cipher keyCipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        keyCipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        Cipher fileCipher = Cipher.getInstance("AES/GCM/NoPadding");
        fileCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyCipher.doFinal(wrappedKey), "AES"), new GCMParameterSpec(128, iv));
        return fileCipher.doFinal(upload, in.position(), in.remaining());
    }

    // Fixed fields: every box signed. Free fields: every signer has at least one signed box.
    private static boolean isComplete(JsonObject document) {
        boolean free = document.get("freeSignatureFields").getAsBoolean();
        for (JsonElement id : document.getAsJsonArray("signers")) {
            boolean anySigned = false;
            for (JsonElement element : document.getAsJsonArray("signatures")) {
                JsonObject signature = element.getAsJsonObject();
                if (str(signature, "signer").equals(id.getAsString())) {
                    boolean signed = signature.get("signed").getAsBoolean();
                    if (!free && !signed) {
                        return false;
                    }
                    anySigned |= signed;
                }
            }
            if (free && !anySigned) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> documentsOf(String dossierId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("documents")) {
            if (str(element.getAsJsonObject(), "dossierId").equals(dossierId)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject document(String dossierId, String documentId) throws HttpError {
        for (JsonObject document : documentsOf(dossierId)) {
            if (str(document, "id").equals(documentId)) {
                return document;
            }
        }
        throw new HttpError(404, "DOCUMENT_NOT_FOUND", "no document " + documentId + " in dossier " + dossierId);
    }

    // The document as the app reads it: person ids expanded to Person objects.
    private JsonObject documentJson(JsonObject document) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "dossierId", "documentName", "freeSignatureFields"}) {
            json.add(key, document.get(key));
        }
        for (String key : new String[]{"signers", "readers"}) {
            JsonArray persons = new JsonArray();
            for (JsonElement id : document.getAsJsonArray(key)) {
                persons.add(person(id.getAsString()));
            }
            json.add(key, persons);
        }
        JsonArray signatures = new JsonArray();
        for (JsonElement element : document.getAsJsonArray("signatures")) {
            JsonObject signature = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("signer", person(str(signature, "signer")));
            out.add("position", signature.get("position"));
            out.add("signed", signature.get("signed"));
            signatures.add(out);
        }
        json.add("signatures", signatures);
        return json;
    }

    private JsonObject person(String id) {
        for (JsonElement element : data.getAsJsonArray("persons")) {
            if (str(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no person " + id);
    }

    private JsonObject user(String username) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (str(element.getAsJsonObject(), "username").equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // A PDF of the document's page count (A4), each page naming dossier, document and page, with
    // the unsigned/signed boxes drawn as rectangles.
    static byte[] pdf(JsonObject dossier, JsonObject document) {
        int pages = document.has("pages") ? document.get("pages").getAsInt() : 1;
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder content = new StringBuilder("BT /F1 14 Tf 60 780 Td (")
                    .append(pdfText(str(dossier, "id") + " - " + (document.get("documentName").isJsonNull() ? str(document, "id") : str(document, "documentName"))))
                    .append(") Tj 0 -20 Td (").append(pdfText("Pagina " + (i + 1) + " di " + pages)).append(") Tj ET\n");
            for (JsonElement element : document.getAsJsonArray("signatures")) {
                JsonObject position = element.getAsJsonObject().getAsJsonObject("position");
                if (position.get("page").getAsInt() == i) {
                    content.append(position.get("x").getAsInt()).append(' ').append(position.get("y").getAsInt()).append(' ')
                            .append(position.get("width").getAsInt()).append(' ').append(position.get("height").getAsInt()).append(" re S\n");
                }
            }
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        return text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static JsonObject envelope(JsonElement payload, JsonArray errors) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("guid", UUID.randomUUID().toString());
        envelope.add("data", payload);
        envelope.add("errors", errors != null ? errors : new JsonArray());
        return envelope;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String query(HttpExchange exchange, String name) {
        return parseForm(exchange.getRequestURI().getRawQuery()).get(name);
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
