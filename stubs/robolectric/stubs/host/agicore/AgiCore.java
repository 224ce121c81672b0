/*
 * Stand-in for the signature SDK's native core (libagicore.so, an Android build that can't be had):
 * the storage, session and document work behind the natives of it.aruba.adt.ADTStorage, ADTSession
 * and ADTDocument, done in Java on the real files with Apache PDFBox. The Shadow* classes of this
 * package hand the natives on to it; handles are ByteBuffers, as the Java around the natives expects.
 *
 * On disk: <storage dir>/adt-storage/<session id>/<document id>/<file name>, beside it ".original"
 * (the file as it was imported, for the clean export) and, for a document not copied, ".path" (the
 * caller's file). The graphometric signature puts the appearance image in a signature field, sets
 * its Name, Reason, Location and ContactInfo and keeps the ISO data (a stream /GraphometricData in
 * the signature dictionary, with the capture's figures as its entries); the vendor's certificates
 * can't be had, so the ISO data is not encrypted and the signature dictionary carries no CMS seal.
 */
package stubs.host.agicore;

import it.aruba.adt.ADTDocument;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.json.JSONObject;

public final class AgiCore {

    static final class Storage { File dir; final Map<String, ByteBuffer> sessions = new java.util.HashMap<>(); }
    static final class Session { Storage storage; String id; File dir; final Map<String, ByteBuffer> documents = new java.util.HashMap<>(); }
    static final class Document { Session session; String id; File dir; }

    private static final Map<ByteBuffer, Object> HANDLES = new IdentityHashMap<>();

    private AgiCore() { }

    static synchronized void reset() { HANDLES.clear(); }

    static synchronized <T> T get(ByteBuffer handle, Class<T> type) {
        Object o = HANDLES.get(handle);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    private static ByteBuffer handle(Object record) {
        ByteBuffer b = ByteBuffer.allocate(8);
        HANDLES.put(b, record);
        return b;
    }

    static String error(String text) {
        return new JSONObject(Map.of("error_type", "agicore", "error_code", "", "error", text)).toString();
    }

    static String newId() { return UUID.randomUUID().toString().replace("-", "").substring(0, 16); }

    private static String csv(File dir) {
        String[] names = dir.list((d, n) -> new File(d, n).isDirectory());
        return names == null ? "" : String.join(",", names);
    }

    // ---- storage ----

    static synchronized ByteBuffer createStorage() { return handle(new Storage()); }

    static synchronized String openStorage(ByteBuffer h, String dir) {
        Storage s = get(h, Storage.class);
        if (s == null) return error("Storage not allocated");
        s.dir = new File(dir, "adt-storage");
        if (!s.dir.isDirectory() && !s.dir.mkdirs()) return error("Cannot create the storage folder " + s.dir);
        return "";
    }

    static synchronized String createSession(ByteBuffer h) {
        Storage s = get(h, Storage.class);
        if (s == null || s.dir == null) return error("Storage not open");
        String id = newId();
        if (!new File(s.dir, id).mkdirs()) return error("Cannot create the session folder");
        return openSession(h, id).isEmpty() ? "id:" + id : error("Session not created");
    }

    static synchronized String openSession(ByteBuffer h, String sid) {
        Storage s = get(h, Storage.class);
        if (s == null || s.dir == null) return error("Storage not open");
        File dir = new File(s.dir, sid);
        if (sid == null || sid.isEmpty() || sid.contains("/") || !dir.isDirectory()) return error("No such session: " + sid);
        if (!s.sessions.containsKey(sid)) {
            Session session = new Session();
            session.storage = s;
            session.id = sid;
            session.dir = dir;
            s.sessions.put(sid, handle(session));
        }
        return "";
    }

    static synchronized ByteBuffer findSession(ByteBuffer h, String sid) {
        Storage s = get(h, Storage.class);
        return s == null ? null : s.sessions.get(sid);
    }

    static synchronized String enumerateSessions(ByteBuffer h) {
        Storage s = get(h, Storage.class);
        return s == null || s.dir == null ? null : csv(s.dir);
    }

    static synchronized void destroyStorage(ByteBuffer h) {
        Storage s = get(h, Storage.class);
        if (s == null) return;
        for (ByteBuffer session : new ArrayList<>(s.sessions.values())) closeSession(session);
        HANDLES.remove(h);
    }

    // ---- session ----

    static synchronized String enumerateDocuments(ByteBuffer h) {
        Session s = get(h, Session.class);
        return s == null ? null : csv(s.dir);
    }

    static synchronized ByteBuffer findDocument(ByteBuffer h, String docId) {
        Session s = get(h, Session.class);
        if (s == null || docId == null || docId.isEmpty() || !new File(s.dir, docId).isDirectory()) return null;
        return s.documents.computeIfAbsent(docId, id -> {
            Document d = new Document();
            d.session = s;
            d.id = id;
            d.dir = new File(s.dir, id);
            return handle(d);
        });
    }

    static synchronized String createDocument(ByteBuffer h, byte[] content, String baseName, File source, boolean copy) {
        Session s = get(h, Session.class);
        if (s == null) return error("Session not open");
        try {
            if (source != null) {
                if (!source.isFile()) return error("No such file: " + source);
                content = Files.readAllBytes(source.toPath());
                baseName = source.getName();
            }
            if (content == null) return error("No document content");
            if (baseName == null || baseName.isEmpty()) baseName = "document";
            String id = newId();
            File dir = new File(s.dir, id);
            dir.mkdirs();
            File file = new File(dir, new File(baseName).getName());
            Files.write(new File(dir, ".original").toPath(), content);
            if (source != null && !copy) {
                Files.write(new File(dir, ".path").toPath(), source.getAbsolutePath().getBytes(StandardCharsets.UTF_8));
            } else {
                Files.write(file.toPath(), content);
            }
            return "id:" + id;
        } catch (IOException e) {
            return error("Cannot store the document: " + e.getMessage());
        }
    }

    static synchronized void closeSession(ByteBuffer h) {
        Session s = get(h, Session.class);
        if (s == null) return;
        for (ByteBuffer d : s.documents.values()) HANDLES.remove(d);
        s.storage.sessions.remove(s.id);
        HANDLES.remove(h);
    }

    static synchronized void deleteSession(ByteBuffer h) {
        Session s = get(h, Session.class);
        if (s == null) return;
        deleteTree(s.dir);
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    // ---- document ----

    static synchronized File file(ByteBuffer h) {
        Document d = get(h, Document.class);
        if (d == null) return null;
        File link = new File(d.dir, ".path");
        try {
            if (link.isFile()) return new File(new String(Files.readAllBytes(link.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        String[] names = d.dir.list((dir, n) -> !n.startsWith("."));
        return names == null || names.length == 0 ? null : new File(d.dir, names[0]);
    }

    static synchronized void closeDocument(ByteBuffer h) {
        Document d = get(h, Document.class);
        if (d == null) return;
        d.session.documents.remove(d.id);
        HANDLES.remove(h);
    }

    static synchronized void deleteDocument(ByteBuffer h) {
        Document d = get(h, Document.class);
        if (d != null) deleteTree(d.dir);
    }

    static String copy(File from, String to) {
        if (from == null || !from.isFile()) return error("Document file missing");
        try {
            Files.copy(from.toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return "";
        } catch (IOException e) {
            return error("Export failed: " + e.getMessage());
        }
    }

    static File original(ByteBuffer h) {
        Document d = get(h, Document.class);
        return d == null ? null : new File(d.dir, ".original");
    }

    /** 0 Pdf, 1 Xml, 2 Generic, from the file's first bytes. */
    static int type(File f) {
        if (f == null || !f.isFile()) return 3;
        byte[] head = new byte[1024];
        int n;
        try (java.io.InputStream in = Files.newInputStream(f.toPath())) {
            n = Math.max(0, in.read(head));
        } catch (IOException e) {
            return 3;
        }
        String s = new String(head, 0, n, StandardCharsets.ISO_8859_1);
        if (s.contains("%PDF-")) return 0;
        return s.trim().startsWith("<") ? 1 : 2;
    }

    static String sha256(File f) {
        try {
            StringBuilder hex = new StringBuilder("sha256:");
            for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(f.toPath()))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static PDDocument load(File f) throws IOException {
        return Loader.loadPDF(Files.readAllBytes(f.toPath()));
    }

    /** The page's visible box, in points, turned as the page is shown. */
    static PDRectangle box(PDPage page) {
        return page.getCropBox();
    }

    static double pageSize(PDPage page, boolean width) {
        PDRectangle b = box(page);
        boolean turned = page.getRotation() % 180 != 0;
        return width != turned ? b.getWidth() : b.getHeight();
    }

    /** Graphometric flag (0x01) for a file that holds a signature with graphometric data; 0x20 while stored. */
    static int stateFlags(File f) {
        if (f == null || !f.isFile()) return 0;
        int flags = ADTDocument.STATE_FLAG_PRESENT_IN_STORAGE;
        if (type(f) != 0) return flags;
        try (PDDocument doc = load(f)) {
            for (PDSignature sig : doc.getSignatureDictionaries()) {
                if (sig.getCOSObject().containsKey(GRAPHOMETRIC_DATA)) flags |= ADTDocument.STATE_FLAG_GRAPHOMETRIC_SIGNATURE_APPLIED;
            }
        } catch (IOException ignored) {
            // not readable: only present
        }
        return flags;
    }

    /** The DocMDP permission of a certified document (1 no changes, 2 forms, 3 annotations), else 0. */
    static int docMdp(PDDocument doc) {
        COSDictionary perms = doc.getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.PERMS);
        COSDictionary sig = perms == null ? null : perms.getCOSDictionary(COSName.DOCMDP);
        COSArray refs = sig == null ? null : sig.getCOSArray(COSName.REFERENCE);
        if (refs == null) return 0;
        for (COSBase ref : refs) {
            if (ref instanceof org.apache.pdfbox.cos.COSObject) ref = ((org.apache.pdfbox.cos.COSObject) ref).getObject();
            if (!(ref instanceof COSDictionary)) continue;
            COSDictionary r = (COSDictionary) ref;
            if (!COSName.DOCMDP.equals(r.getCOSName(COSName.TRANSFORM_METHOD))) continue;
            COSDictionary params = r.getCOSDictionary(COSName.TRANSFORM_PARAMS);
            int p = params == null ? 2 : params.getInt(COSName.P, 2);
            return p >= 1 && p <= 3 ? p : 2;
        }
        return 0;
    }

    static int pageIndex(PDDocument doc, PDAnnotationWidget widget) throws IOException {
        if (widget.getPage() != null) {
            int i = doc.getPages().indexOf(widget.getPage());
            if (i >= 0) return i;
        }
        for (int i = 0; i < doc.getNumberOfPages(); i++) {
            for (PDAnnotation a : doc.getPage(i).getAnnotations()) {
                if (a.getCOSObject() == widget.getCOSObject()) return i;
            }
        }
        return -1;
    }

    static ADTDocument._InternalSignatureField[] signatureFields(File f, boolean onlyWithValue) {
        List<ADTDocument._InternalSignatureField> out = new ArrayList<>();
        try (PDDocument doc = load(f)) {
            PDAcroForm form = doc.getDocumentCatalog().getAcroForm(null);
            if (form == null) return new ADTDocument._InternalSignatureField[0];
            for (PDField field : form.getFieldTree()) {
                if (!(field instanceof PDSignatureField)) continue;
                PDSignatureField sf = (PDSignatureField) field;
                if (onlyWithValue && sf.getValue() == null) continue;
                for (PDAnnotationWidget w : sf.getWidgets()) {
                    int page = pageIndex(doc, w);
                    if (page < 0 || w.getRectangle() == null) continue;
                    PDPage p = doc.getPage(page);
                    PDRectangle r = w.getRectangle();
                    ADTDocument._InternalSignatureField o = new ADTDocument._InternalSignatureField();
                    o.iPageIndex = page;
                    o.dPageWidth = pageSize(p, true);
                    o.dPageHeight = pageSize(p, false);
                    o.dLeft = r.getLowerLeftX() - box(p).getLowerLeftX();
                    o.dBottom = r.getLowerLeftY() - box(p).getLowerLeftY();
                    o.dWidth = r.getWidth();
                    o.dHeight = r.getHeight();
                    o.szId = sf.getFullyQualifiedName();
                    o.bHasAppearance = w.getAppearance() != null;
                    o.bHasValue = sf.getValue() != null;
                    out.add(o);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return out.toArray(new ADTDocument._InternalSignatureField[0]);
    }

    static PDSignatureField newField(PDDocument doc, int page, double left, double bottom, double width, double height) throws IOException {
        PDAcroForm form = doc.getDocumentCatalog().getAcroForm(null);
        if (form == null) {
            form = new PDAcroForm(doc);
            doc.getDocumentCatalog().setAcroForm(form);
        }
        PDSignatureField field = new PDSignatureField(form);
        String name = "Signature1";
        for (int n = 2; form.getField(name) != null; n++) name = "Signature" + n;
        field.setPartialName(name);
        PDPage p = doc.getPage(page);
        PDAnnotationWidget widget = field.getWidgets().get(0);
        PDRectangle b = box(p);
        widget.setRectangle(new PDRectangle((float) (b.getLowerLeftX() + left), (float) (b.getLowerLeftY() + bottom), (float) width, (float) height));
        widget.setPage(p);
        widget.setPrinted(true);
        p.getAnnotations().add(widget);
        form.getFields().add(field);
        form.setSignaturesExist(true);
        form.setAppendOnly(true);
        return field;
    }

    static String createSignatureField(File f, int page, double l, double b, double w, double h) {
        try (PDDocument doc = load(f)) {
            if (page < 0 || page >= doc.getNumberOfPages()) return error("Page value out of range");
            newField(doc, page, l, b, w, h);
            doc.save(f);
            return "";
        } catch (IOException e) {
            return error("Cannot add the signature field: " + e.getMessage());
        }
    }

    static final COSName GRAPHOMETRIC_DATA = COSName.getPDFName("GraphometricData");

    /** The capture's figures kept with the ISO data, by name. */
    static final class Capture {
        byte[] png, alpha, iso;
        final Map<String, Object> figures = new java.util.LinkedHashMap<>();
        String name, reason, place, contact;
    }

    /**
     * Signs the document graphometrically and returns the JSON of _graphometricSignatureCallback:
     * the appearance in a new field (empty location id) or in the named empty field.
     */
    static String graphometricSign(ByteBuffer session, String docId, String locationId, int page,
                                   double left, double bottom, double width, double height, Capture c) {
        Map<String, Object> result = new java.util.LinkedHashMap<>();
        result.put("succeeded", false);
        result.put("documentId", docId);
        File f = file(findDocument(session, docId));
        try {
            if (f == null) throw new IOException("Document not found");
            PDDocument doc = load(f);
            try {
                if (docMdp(doc) == 1) throw new IOException("The document is locked and cannot be signed");
                PDSignatureField field;
                if (locationId == null || locationId.isEmpty()) {
                    if (page < 0 || page >= doc.getNumberOfPages()) throw new IOException("Page value out of range");
                    field = newField(doc, page, left, bottom, width, height);
                } else {
                    PDAcroForm form = doc.getDocumentCatalog().getAcroForm(null);
                    PDField named = form == null ? null : form.getField(locationId);
                    if (!(named instanceof PDSignatureField)) throw new IOException("No signature field " + locationId);
                    field = (PDSignatureField) named;
                    if (field.getValue() != null) throw new IOException("Cannot add a signature over an existing signature");
                }
                PDAnnotationWidget widget = field.getWidgets().get(0);
                page = pageIndex(doc, widget);
                PDPage p = doc.getPage(page);
                PDRectangle rect = widget.getRectangle();

                PDAppearanceStream appearance = new PDAppearanceStream(doc);
                appearance.setBBox(new PDRectangle(rect.getWidth(), rect.getHeight()));
                appearance.setResources(new PDResources());
                BufferedImage image = image(c.png, c.alpha);
                try (PDPageContentStream cs = new PDPageContentStream(doc, appearance)) {
                    if (image != null) cs.drawImage(LosslessFactory.createFromImage(doc, image), 0, 0, rect.getWidth(), rect.getHeight());
                }
                PDAppearanceDictionary ap = new PDAppearanceDictionary();
                ap.setNormalAppearance(appearance);
                widget.setAppearance(ap);

                PDSignature sig = new PDSignature();
                sig.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
                sig.setName(c.name);
                sig.setReason(c.reason);
                sig.setLocation(c.place);
                sig.setContactInfo(c.contact);
                sig.setSignDate(Calendar.getInstance());
                COSStream iso = doc.getDocument().createCOSStream();
                try (OutputStream out = iso.createOutputStream()) {
                    if (c.iso != null) out.write(c.iso);
                }
                for (Map.Entry<String, Object> e : c.figures.entrySet()) {
                    if (e.getValue() instanceof Number) iso.setItem(e.getKey(), new org.apache.pdfbox.cos.COSFloat(((Number) e.getValue()).floatValue()));
                    else iso.setString(e.getKey(), String.valueOf(e.getValue()));
                }
                sig.getCOSObject().setItem(GRAPHOMETRIC_DATA, iso);
                field.setValue(sig);

                ByteArrayOutputStream saved = new ByteArrayOutputStream();
                doc.save(saved);
                Files.write(f.toPath(), saved.toByteArray());

                result.put("succeeded", true);
                result.put("pageIndex", page);
                result.put("left", (double) (rect.getLowerLeftX() - box(p).getLowerLeftX()));
                result.put("bottom", (double) (rect.getLowerLeftY() - box(p).getLowerLeftY()));
                result.put("width", (double) rect.getWidth());
                result.put("height", (double) rect.getHeight());
                result.put("pageWidth", pageSize(p, true));
                result.put("pageHeight", pageSize(p, false));
                result.put("fieldId", field.getFullyQualifiedName());
            } finally {
                doc.close();
            }
        } catch (IOException | RuntimeException e) {
            result.put("error", error(String.valueOf(e.getMessage())));
        }
        return new JSONObject(result).toString();
    }

    /** The PNG with the alpha plane (one byte a pixel, row by row) put in, or null when there is none. */
    static BufferedImage image(byte[] png, byte[] alpha) throws IOException {
        BufferedImage read = png == null ? null : ImageIO.read(new ByteArrayInputStream(png));
        if (read == null) return null;
        int w = read.getWidth(), h = read.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        boolean ownAlpha = alpha != null && alpha.length == w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = read.getRGB(x, y);
                if (ownAlpha) argb = (argb & 0xFFFFFF) | ((alpha[y * w + x] & 0xFF) << 24);
                out.setRGB(x, y, argb);
            }
        }
        return out;
    }
}
