package Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's text files (the schedule, the config, message.txt) as UTF-8, each
 * named by its folder and file name. Plain java.io, as the app runs from API 16.
 */
public class FileUtil {

    public static boolean exist(String folder, String name) {
        return new File(folder, name).isFile();
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static String getStringFromFile(String folder, String name) {
        try (InputStream in = new FileInputStream(new File(folder, name))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes content to folder/name, replacing the file, and creates the folder when missing.
     */
    public static boolean createJson(String content, String folder, String name) {
        File dir = new File(folder);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String folder, String name) {
        return new File(folder, name).delete();
    }
}
