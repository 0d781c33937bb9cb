/*
 * Wraps a picked file's Uri with a name to show and a way to load its bytes. from resolves the
 * name once, when the object is made. read opens the content anew on each call and returns the
 * whole file in memory.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picked file waiting to be sent: its display name and the resolver that reads it.
 */
public class PendingAttachment {

    private final ContentResolver resolver;
    private final Uri uri;
    private final String name;

    private PendingAttachment(ContentResolver resolver, Uri uri, String name) {
        this.resolver = resolver;
        this.uri = uri;
        this.name = name;
    }

    /** Takes the display name the provider reports, else the last path segment. */
    public static PendingAttachment from(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // The path segment is the fallback for non-content Uris and for a provider that returns no
        // row.
        String name = uri.getLastPathSegment();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // try-with-resources closes the cursor even when reading the name throws, and a null
            // cursor is skipped by the check below.
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        return new PendingAttachment(resolver, uri, name);
    }

    public String getName() {
        return name;
    }

    public byte[] read() throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream. For
            // example, a 20000-byte file takes three reads, of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
