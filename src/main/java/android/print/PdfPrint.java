/*
 * Drives a PrintDocumentAdapter through two steps: a layout with the fixed attributes, then, once
 * layout reports it has finished, a write of all pages into a newly opened file descriptor. The
 * descriptor is opened inside the layout callback. It is closed by the write callback when the
 * write finishes or fails. Calls to the adapter pass null for the earlier attributes and the
 * cancellation signal of layout.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Writes a print document (a WebView's, for a note) into a PDF file. It lives in android.print
 * because the layout and write callbacks can only be made from this package.
 */
public class PdfPrint {
    /**
     * Passed unchanged to onLayout on every print call, so one instance lays out each document
     * with the same attributes.
     */
    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * Lays out the adapter's document and writes all its pages into directory/fileName.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File directory, final String fileName) {
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                // When the file can't be created or opened, open returns null and the write step
                // is skipped, so the document is laid out but never written.
                final ParcelFileDescriptor output = open(directory, fileName);
                if (output == null) {
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(output);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(output);
                            }
                        });
            }
        }, null);
    }

    private static ParcelFileDescriptor open(File directory, String fileName) {
        // The result of mkdirs is ignored. An existing directory is fine, and a directory that
        // could not be made shows up as an IOException from createNewFile.
        directory.mkdirs();
        File file = new File(directory, fileName);
        try {
            // An existing file is kept and reopened. Only a failure to create or open it ends in
            // null.
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
