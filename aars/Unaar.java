import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Unpacks AARs: classes.jar and libs/*.jar into a class folder, res/, R.txt and the manifest into res/NAME/. */
public class Unaar {
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]);
        Path classes = Paths.get(args[1]);
        Path res = args.length > 2 ? Paths.get(args[2]) : null;
        if (!Files.isDirectory(aarDir)) return;
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            ZipInputStream jar = new ZipInputStream(zin); // read in place, not closed
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (!c.isDirectory() && !c.getName().startsWith("META-INF/")) copy(jar, classes, c.getName());
                            }
                        } else if (res != null && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                            copy(zin, res.resolve(name), n);
                        }
                    }
                }
            }
        }
    }

    static void copy(InputStream in, Path dir, String name) throws IOException {
        Path base = dir.toAbsolutePath().normalize();
        Path out = base.resolve(name).normalize();
        if (!out.startsWith(base) || out.equals(base)) throw new IOException("Entry outside target folder: " + name);
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
}
