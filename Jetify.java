/*
 * Scans the directory named by the first argument for AAR files whose classes.jar still refers to
 * android/support/ classes, and rewrites each one with the Jetifier processor using its default
 * mapping config. main filters by file name first and calls usesSupport only on the rest, so AARs
 * named androidx.* or containing "material" are never opened. Each rewrite goes to a sibling file
 * with a .jetified suffix, which is then moved over the original so the AAR keeps its name.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipFile;

/** Rewrites the copied AARs built on the old android.support library to androidx, in place. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // args[0] must name a readable directory: listFiles returns null otherwise, and the loop
        // throws before any file is touched.
        for (File aar : new File(args[0]).listFiles()) {
            String name = aar.getName();
            if (!name.endsWith(".aar") || name.startsWith("androidx.") || name.contains("material")
                    || !usesSupport(aar)) {
                continue;
            }
            File out = new File(aar.getParentFile(), name + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            // REPLACE_EXISTING lets the move overwrite the source AAR; without it the move throws
            // because the original still exists.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + name);
        }
    }

    private static boolean usesSupport(File aar) throws Exception {
        try (ZipFile zip = new ZipFile(aar)) {
            java.util.zip.ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) {
                return false;
            }
            byte[] data = readAll(zip.getInputStream(classes));
            // ISO-8859-1 maps every byte to exactly one char, so a substring search on this text
            // matches the same bytes in the binary data.
            String text = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (text.contains("android/support/")) {
                return true;
            }
            // classes.jar is compressed: look inside it too
            try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(data))) {
                // Every entry inside classes.jar, class file or not, is read whole and searched;
                // the first match returns true.
                for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (new String(readAll(in), java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        // Reads until read returns -1 at end of stream; the 64 KiB buffer only sets the chunk
        // size, not a limit on the data.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
