// Build step run by Maven (exec, phase generate-sources) as a single-file Java program.
// 1. copies src/main/java into <build>/included-src, leaving out the files named in left-out.txt;
// 2. unpacks each AAR from <build>/aars once: old support-library AARs are rewritten to androidx by
//    jetifier first; classes.jar and libs/*.jar go into <build>/classes, res/ is rewritten for aapt v1;
// 3. runs Debian's aapt over src/main/res and the AARs' res: R into <build>/generated-r, the resource
//    apk into <build>/resources.ap_;
// 4. writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each helper resolves paths against the static base and build set at the top of main, and the
 * steps rely on main's order: runAapt reads the directories unpackAars returns, and shrinkLibraryR
 * rewrites the R sources that aapt has just written.
 */
public class PrepareAndroid {
    /**
     * base is the project root from args[0] and build the output directory from args[1]; both are
     * set once and never changed.
     */
    static Path base, build;

    /**
     * args[2] is the left-out list and args[3] the framework resource package handed to aapt as
     * -I; with fewer than four arguments the run ends with ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        build = Paths.get(args[1]);
        // All three calls read the same left-out list: the main tree keeps only lines without
        // "test:", while the test and start trees both keep the "test:" lines, so one "test:" glob
        // applies to src/test/java and src/start/java alike.
        copySources(Paths.get(args[2]), "src/main/java", "included-src", "");
        copySources(Paths.get(args[2]), "src/test/java", "included-test-src", "test:");
        copySources(Paths.get(args[2]), "src/start/java", "included-start-src", "test:");
        List<Path> aars = unpackAars();
        runAapt(aars, args[3]);
        Path config = build.resolve("generated-test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are written exactly as resolved from the arguments, so the file fits this
        // project and build directory only; the custom package is the one whose R.java
        // shrinkLibraryR treats as the app's.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_custom_package=ir.brinevia.parna.mbank\n");
    }

    // left-out.txt: a glob a line, relative to src/main/java; lines starting "test:" are relative to src/test/java
    // (or src/start/java, the start command's entry)
    static void copySources(Path leftOut, String from, String into, String prefix) throws IOException {
        Path src = base.resolve(from), dst = build.resolve(into);
        List<PathMatcher> out = new ArrayList<>();
        if (Files.isRegularFile(leftOut)) {
            for (String line : Files.readAllLines(leftOut)) {
                line = line.trim();
                // The != between two booleans acts as exclusive-or: with prefix "" a "test:" line
                // is skipped, and with prefix "test:" a line without it is skipped; blank lines
                // and lines starting with # are always skipped.
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("test:") != prefix.equals("test:")) continue;
                out.add(FileSystems.getDefault().getPathMatcher("glob:" + line.substring(prefix.length())));
            }
        }
        // The destination is emptied on every run, so a file deleted from the sources or newly
        // left out does not linger; this happens before the isDirectory check, so a missing source
        // root leaves an empty directory.
        deleteTree(dst);
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return;
        int copied = 0, left = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                // The name test below accepts exactly one dot before java or kt, so Main.java is
                // copied while Foo.test.java counts as left out, just like a glob match.
                String name = f.getFileName().toString();
                // a piece such as A.2.java is not a class file of its own
                if (!name.matches("[^.]+\\.(java|kt)") || out.stream().anyMatch(m -> m.matches(rel))) { left++; continue; }
                Path to = dst.resolve(rel.toString());
                Files.createDirectories(to.getParent());
                // A plain copy with no replace option is enough because the destination was
                // emptied above.
                Files.copy(f, to);
                copied++;
            }
        }
        System.out.println(from + ": " + copied + " in the build, " + left + " left out");
    }

    /**
     * Returns one directory per AAR, including those skipped as already done, so runAapt always
     * sees every library's res and assets.
     */
    static List<Path> unpackAars() throws Exception {
        List<Path> dirs = new ArrayList<>();
        Path classes = build.resolve("classes");
        Files.createDirectories(classes);
        List<Path> aars;
        // Sorting fixes the order between runs; because jar entries are extracted into the one
        // shared classes directory with REPLACE_EXISTING, a class present in two AARs ends up as
        // the copy from the later name.
        try (Stream<Path> s = Files.list(build.resolve("aars"))) { aars = s.sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            // For example, foo-1.0.aar gives foo-1.0, the name used both for its unpack directory
            // and for its jetified copy.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = build.resolve("aar").resolve(name);
            dirs.add(dir);
            // The .done marker is written only after every step below succeeds, so an AAR
            // interrupted midway is deleted and redone on the next run; the classes directory is
            // never cleared, so a skipped AAR's classes stay from the earlier run.
            if (Files.exists(dir.resolve(".done"))) continue;
            deleteTree(dir);
            Path input = aar;
            // Jetifier runs only when the file name does not start with "androidx." and its
            // classes.jar mentions android/support/; from then on the jetified copy, not the
            // original, is unpacked.
            if (!name.startsWith("androidx.") && mentionsSupportLibrary(aar)) input = jetify(aar, name);
            unzip(input, dir, e -> true);
            for (Path jar : jarsOf(dir)) unzip(jar, classes, PrepareAndroid::keepClassEntry);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) rewriteRes(res);
            Files.writeString(dir.resolve(".done"), "");
        }
        return dirs;
    }

    /**
     * A byte search: each .class entry of the nested classes.jar is decoded as ISO-8859-1, which
     * maps every byte to one char, so the ASCII text "android/support/" is found wherever it
     * occurs; an AAR without classes.jar counts as not mentioning it.
     */
    static boolean mentionsSupportLibrary(Path aar) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry e = z.getEntry("classes.jar");
            if (e == null) return false;
            // The inner jar is read fully into memory so a ZipInputStream can walk it without
            // extracting it to disk.
            byte[] bytes = z.getInputStream(e).readAllBytes();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                    if (c.getName().endsWith(".class") && new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    /**
     * Jetifier is reached only through reflection, so compiling this single-file program needs no
     * jetifier classes, but they must be on the class path at run time or Class.forName throws
     * ClassNotFoundException.
     */
    static Path jetify(Path aar, String name) throws Exception {
        Path out = build.resolve("jetified").resolve(name + ".aar");
        Files.createDirectories(out.getParent());
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        // ConfigParser and Processor are reached through their static INSTANCE and Companion
        // fields; the five booleans are passed in createProcessor3's parameter order, so
        // reordering them changes what jetifier does.
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = processor.getField("Companion").get(null);
        Object p = companion.getClass().getMethod("createProcessor3", Class.forName("com.android.tools.build.jetifier.core.config.Config"),
                boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, true, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(aar.toFile(), out.toFile());
        processor.getMethod("transform", Set.class, boolean.class).invoke(p, Set.of(m), false);
        System.out.println("jetified " + name);
        return out;
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        }
        return jars;
    }

    /**
     * Only names are checked: module-info and multi-release entries, the manifest and signature
     * files directly under META-INF (META-INF/CERT.RSA is dropped, META-INF/sub/CERT.RSA kept)
     * stay out of the merged classes directory.
     */
    static boolean keepClassEntry(String n) {
        if (n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) return false;
        if (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) return false;
        return true;
    }

    /**
     * Both id patterns produce <item type="id" name="x"/>, one from <id name="x"/> and the other
     * from <id name="x"></id>.
     */
    static final Pattern ID_ITEM = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_ITEM_EMPTY = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * ATTR_FORMAT turns <attr name="android:textSize" format="dimension"> into <attr
     * name="android:textSize">; FORMAT_ATTR covers the same attribute written with format first;
     * attributes outside the android: namespace keep their format.
     */
    static final Pattern ATTR_FORMAT = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern FORMAT_ATTR = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * <dimen name="f">50%p</dimen> becomes <item type="dimen" format="fraction"
     * name="f">50%p</item>; a value such as 16dp does not match, because the pattern requires a %.
     */
    static final Pattern FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%p?)</dimen>");
    static final Pattern FORWARD_ID = Pattern.compile("\"@id/");

    static void rewriteRes(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // The version qualifier is parsed as a number: values-v31 and layout-night-v30 are
                // deleted, values-v29 is kept.
                Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(d);
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f), t = text;
                // Any parent folder whose name starts with values, qualified ones included, gets
                // the five values rewrites; every other XML, such as layouts and drawables, gets
                // only the @id rewrite.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    t = ID_ITEM.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    t = ID_ITEM_EMPTY.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    t = ATTR_FORMAT.matcher(t).replaceAll("$1");
                    t = FORMAT_ATTR.matcher(t).replaceAll("<attr $1");
                    t = FRACTION.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                } else {
                    t = FORWARD_ID.matcher(t).replaceAll("\"@+id/");
                }
                // Files are written only when a rewrite changed something, so untouched files keep
                // their timestamps.
                if (!t.equals(text)) Files.writeString(f, t);
            }
        }
    }

    static void runAapt(List<Path> aars, String frameworkRes) throws Exception {
        Path gen = build.resolve("generated-r"), assets = build.resolve("merged-assets");
        deleteTree(gen);
        deleteTree(assets);
        Files.createDirectories(gen);
        Files.createDirectories(assets);
        // -f overwrites existing output, -m places R.java in package folders under -J, and
        // --auto-add-overlay lets later -S folders add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes, "-J", gen.toString(),
                "-F", build.resolve("resources.ap_").toString(), "-A", assets.toString()));
        // The app's own res is the first -S folder, and each AAR's res follows in sorted order.
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        // Assets are merged into one folder with replacement: the app's are copied first and each
        // AAR's after them, so a library file with the same path replaces the app's.
        copyTree(base.resolve("src/main/assets"), assets);
        // The TreeSet drops duplicates, so two AARs sharing a package yield one extra package, and
        // keeps the list sorted.
        Set<String> packages = new TreeSet<>();
        for (Path dir : aars) {
            copyTree(dir.resolve("assets"), assets);
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            cmd.add("-S");
            cmd.add(dir.resolve("res").toString());
            // A res folder without an AndroidManifest.xml next to it throws NoSuchFileException
            // here; only the first package="…" found in the file is taken.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
        // The app package's R already comes from the -M manifest, so it is not listed again as an
        // extra package.
        packages.remove("ir.brinevia.parna.mbank");
        cmd.add("--extra-packages");
        // For example, {androidx.appcompat, androidx.core} becomes the single argument
        // "androidx.appcompat:androidx.core".
        cmd.add(String.join(":", packages));
        // inheritIO passes aapt's messages straight to the build output; a nonzero exit stops
        // here, before any R is rewritten.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        shrinkLibraryR(gen);
    }

    // aapt writes the whole R again for every library package; each library's nested R class is made to
    // extend the app's (which holds every value), so javac reads the values once.
    static void shrinkLibraryR(Path gen) throws IOException {
        // Fixed path: aapt writes the app's R here only when the manifest's package matches,
        // otherwise readString throws.
        Path appR = gen.resolve("ir/brinevia/parna/mbank/R.java");
        // Only the exact text "public static final class X {" matches, so "public static final
        // class id {" becomes "public static class id {", which a library R can then extend.
        String app = Files.readString(appR).replaceAll("public static final class (\\w+) \\{", "public static class $1 {");
        Files.writeString(appR, app);
        // Each nested type found yields one line such as "public static final class string extends
        // ir.brinevia.parna.mbank.R.string { }", in the app R's order.
        Matcher types = Pattern.compile("public static class (\\w+) \\{").matcher(app);
        StringBuilder nested = new StringBuilder();
        while (types.find()) {
            nested.append("    public static final class ").append(types.group(1)).append(" extends ir.brinevia.parna.mbank.R.")
                    .append(types.group(1)).append(" { }\n");
        }
        try (Stream<Path> s = Files.walk(gen)) {
            // Every R.java except the app's is replaced whole; its package comes from its folder,
            // e.g. gen/androidx/core/R.java gives "androidx.core".
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java") && !f.equals(appR)).collect(Collectors.toList())) {
                String pkg = gen.relativize(r.getParent()).toString().replace(File.separatorChar, '.');
                Files.writeString(r, "package " + pkg + ";\n\npublic final class R {\n" + nested + "}\n");
            }
        }
    }

    /**
     * Skips directory entries, names rejected by keep, and any entry whose normalized path leaves
     * the target, such as ../x.class; parent folders are created per file and existing files are
     * replaced.
     */
    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path f = to.resolve(e.getName()).normalize();
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                // ZipInputStream ends the stream at the current entry's end, so each copy reads
                // just that entry.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing source folder is a no-op; files already in the target with the same relative path
     * are replaced.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing directory is a no-op; reverse path order puts children after… before their
     * parents, since a path sorts ahead of anything under it, so every folder is empty when it is
     * deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
