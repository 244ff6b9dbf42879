import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts every file name that does not end in the exact, case-sensitive suffix .cff, and ignores
 * the directory.
 */
public final class CffFilenameFilter implements FilenameFilter {
   public final boolean accept(File dir, String name) {
      Drawing.ignore(dir);
      return !(name.endsWith(".cff"));
   }
}
