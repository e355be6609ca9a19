/*
 * A test content provider that serves fixed data in place of the system contacts and media
 * providers. Each static setter stores its array and registers this class under the matching
 * authority, so a test sets what later queries return. query chooses its answer from the URI. The
 * media authority gives one DATA row per image path. A path starting with /data/phones gives the
 * number of the contact whose id appears in the selection, and any other URI gives contact rows
 * with 1-based ids.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's content for tests: the address book (contacts given as "name:phone": the contact
 * list, one contact and its phone rows) and the image library (file paths).
 */
public class FakeDevice extends ContentProvider {
    private static String[] contacts = new String[0];
    private static String[] images = new String[0];

    public static void contacts(String... nameAndPhone) {
        contacts = nameAndPhone;
        Robolectric.setupContentProvider(FakeDevice.class, ContactsContract.AUTHORITY);
    }

    public static void images(String... paths) {
        images = paths;
        Robolectric.setupContentProvider(FakeDevice.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.getAuthority().equals(MediaStore.AUTHORITY)) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : images) {
                rows.addRow(new Object[]{path});
            }
            return rows;
        }
        if (uri.getPath().startsWith("/data/phones")) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Every digit in the selection is kept, so "contact_id = 2" yields 2, which reads
            // contacts[1]. A selection with no digits makes parseInt throw.
            int id = Integer.parseInt(selection.replaceAll("\\D", ""));
            // The text after the first colon is the number; for "李四:13800000002" this row holds
            // 13800000002.
            phones.addRow(new Object[]{contacts[id - 1].split(":")[1]});
            return phones;
        }
        MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        String one = uri.getLastPathSegment();
        for (int i = 0; i < contacts.length; i++) {
            // A last segment of "contacts" lists everyone, while a numeric segment such as "2"
            // matches only the contact with that id.
            if (one.equals("contacts") || one.equals(String.valueOf(i + 1))) {
                // HAS_PHONE_NUMBER is always 1, so every contact appears to have a phone row.
                rows.addRow(new Object[]{i + 1, contacts[i].split(":")[0], 1});
            }
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
