package Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes the app's text files (the schedule, the config, message.txt) as UTF-8, each
 * named by its folder and file name.
 */
public class FileUtil {

    public static boolean exist(String folder, String name) {
        return new File(folder, name).isFile();
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static String getStringFromFile(String folder, String name) {
        try {
            return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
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
        try {
            Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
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
