import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Plain-Maven Android resource step (run with: java build/AndroidRes.java KEY=VALUE...).
 *  1. unzips every AAR that maven-dependency-plugin copied (main + test),
 *  2. puts classes.jar and libs/*.jar contents of main AARs into target/classes (test AARs: target/test-classes),
 *  3. rewrites AAR res XML that Debian's aapt (v1, Android 10) cannot read,
 *  4. runs aapt package over app res + all AAR res -> R.java for app and every library package + .ap_,
 *  5. patches library styleables for android attrs newer than framework-res.apk (e.g. android:lStar),
 *  6. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidRes {
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path base = Paths.get(a.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
    Path target = base.resolve("target");
    Path aarMain = target.resolve("aar-files/main"), aarTest = target.resolve("aar-files/test");
    Path work = target.resolve("aar");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path gen = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
    String aapt = a.getOrDefault("aapt", "aapt");
    Path fw = Paths.get(a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    Path androidAll = Paths.get(a.get("androidAll"));
    String minSdk = a.getOrDefault("minSdk", "21"), targetSdk = a.getOrDefault("targetSdk", "35");

    long t0 = System.currentTimeMillis();
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(classes); Files.createDirectories(testClasses); Files.createDirectories(gen);

    Set<String> fwRes = frameworkResources(aapt, fw);
    Set<String> fwAttrs = fwRes.stream().filter(x -> x.startsWith("attr/")).map(x -> x.substring(5)).collect(Collectors.toSet());
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    String appPackage = manifestPackage(manifest);

    for (Path aar : list(aarMain, ".aar")) {
      Path dir = work.resolve(stripExt(aar));
      unzip(aar, dir);
      extractJars(dir, classes);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res);
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String p = manifestPackage(dir.resolve("AndroidManifest.xml"));
        if (p != null && !p.equals(appPackage)) extraPackages.add(p);
      }
    }
    for (Path aar : list(aarTest, ".aar")) {
      Path dir = work.resolve("test").resolve(stripExt(aar));
      unzip(aar, dir);
      extractJars(dir, testClasses);
    }
    // libraries whose res overrides others' go first (aapt: first -S wins); material, then appcompat, then the rest
    resDirs.sort(Comparator.comparingInt((Path p) -> p.getParent().getFileName().toString().startsWith("material-") ? 0
        : p.getParent().getFileName().toString().startsWith("appcompat-") ? 1 : 2).thenComparing(Path::toString));

    // ---- rewrite library resources for aapt v1 ----
    Map<String, String> macros = new HashMap<>();
    List<String[]> droppedStyleableAttrs = new ArrayList<>(); // {styleable, attr}
    for (Path res : resDirs) collectMacros(res, macros);
    for (Path res : resDirs) fixRes(res, macros, fwAttrs, fwRes, droppedStyleableAttrs);

    // ---- aapt ----
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
        "-M", manifest.toString(), "-I", fw.toString(), "-S", appRes.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) { System.err.println(out); throw new RuntimeException("aapt failed rc=" + rc); }

    // ---- re-add android attrs that framework-res.apk (API 29) lacks, with their real ids from android-all ----
    if (!droppedStyleableAttrs.isEmpty()) patchR(gen, droppedStyleableAttrs, androidAll);
    // aapt writes ~2.5 MB of javadoc per R.java; strip it (javac time)
    try (Stream<Path> w = Files.walk(gen)) {
      for (Path r : w.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
        Files.writeString(r, Pattern.compile("\\s*/\\*\\*.*?\\*/", Pattern.DOTALL).matcher(Files.readString(r)).replaceAll(""));
    }

    // ---- Robolectric build-system config ----
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg,
        "android_merged_manifest=" + manifest + "\n" +
        "android_resource_apk=" + apk + "\n" +
        "android_custom_package=" + appPackage + "\n");
    System.out.println("[AndroidRes] " + resDirs.size() + " AAR res dirs, " + extraPackages.size()
        + " library R packages, dropped/patched styleable attrs " + droppedStyleableAttrs.size()
        + ", placeholder colors " + placeholderColors + ", " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ------------------------------------------------------------------------------------------------
  /** "type/name" of every resource in framework-res.apk (API 29 on Debian 12). */
  static Set<String> frameworkResources(String aapt, Path fw) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z]+/[A-Za-z0-9_.]+)").matcher(
        new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) s.add(m.group(1));
    p.waitFor();
    if (s.isEmpty()) throw new RuntimeException("could not read resources of " + fw);
    return s;
  }

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static final Pattern FW_REF = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)");
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\"[^>]*>)|(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static int placeholderColors;

  static void fixRes(Path res, Map<String, String> macros, Set<String> fwAttrs, Set<String> fwRes, List<String[]> dropped) throws IOException {
    for (Path f : xmlFiles(res)) {
      String s = Files.readString(f), o = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        s = MACRO.matcher(s).replaceAll("");
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <attr format="dimension" name="android:translationX"/>: re-declaring an android attr's format is an aapt v1 error
        s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("$1$2$3");
        // <dimen>30%</dimen>: aapt v1 allows fractions only with an explicit format
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // de-duplicate attrs within one styleable; drop android attrs unknown to framework-res.apk
        StringBuffer sb = new StringBuffer();
        Matcher m = STYLEABLE.matcher(s);
        while (m.find()) {
          String name = m.group(2);
          Set<String> seen = new HashSet<>();
          StringBuffer body = new StringBuffer();
          Matcher am = ATTR_IN_STYLEABLE.matcher(m.group(3));
          while (am.find()) {
            String an = am.group(1);
            boolean unknownAndroid = an.startsWith("android:") && !fwAttrs.contains(an.substring(8));
            boolean dup = !seen.add(an);
            if (dup || unknownAndroid) {
              if (unknownAndroid && !dup && dropped.stream().noneMatch(d -> d[0].equals(name) && d[1].equals(an.substring(8))))
                dropped.add(new String[] {name, an.substring(8)});
              am.appendReplacement(body, "");
            } else am.appendReplacement(body, Matcher.quoteReplacement(am.group()));
          }
          am.appendTail(body);
          m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(4)));
        }
        m.appendTail(sb);
        s = sb.toString();
        // style items for android attrs the API 29 framework does not know
        sb = new StringBuffer();
        m = STYLE_ITEM.matcher(s);
        while (m.find()) m.appendReplacement(sb, fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        s = sb.toString();
      } else {
        // aapt v1 wants an id declared (@+id) before a plain @id reference in the same file
        s = s.replace("\"@id/", "\"@+id/");
        StringBuffer sb = new StringBuffer();
        Matcher m = ANDROID_XML_ATTR.matcher(s);
        while (m.find()) m.appendReplacement(sb, fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        s = sb.toString();
      }
      if (s.contains("@android:")) { // framework resources newer than API 29 (e.g. @android:color/system_neutral1_600)
        StringBuffer sb = new StringBuffer();
        Matcher m = FW_REF.matcher(s);
        while (m.find()) {
          String r = m.group(1) + "/" + m.group(2);
          if (fwRes.contains(r)) m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
          else if (m.group(1).equals("color")) { placeholderColors++; m.appendReplacement(sb, "#ff808080"); }
          else throw new RuntimeException("framework resource @android:" + r + " unknown to framework-res.apk, in " + f);
        }
        m.appendTail(sb);
        s = sb.toString();
      }
      if (s.contains("@macro/")) {
        for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
          StringBuffer sb = new StringBuffer();
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
          while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) throw new RuntimeException("unknown macro " + m.group() + " in " + f);
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
          }
          m.appendTail(sb);
          s = sb.toString();
        }
      }
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  /** Insert dropped android attrs (real ids from android-all's android.R$attr) into the styleable arrays of every R.java. */
  static void patchR(Path gen, List<String[]> dropped, Path androidAll) throws Exception {
    Map<String, Integer> ids = new HashMap<>();
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> attr = Class.forName("android.R$attr", false, cl);
      for (String[] d : dropped) {
        Field f = attr.getField(d[1]);
        ids.put(d[1], f.getInt(null));
      }
    }
    List<Path> rFiles;
    try (Stream<Path> w = Files.walk(gen)) { rFiles = w.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rFiles) {
      String s = Files.readString(r);
      for (String[] d : dropped) s = insertStyleableAttr(s, d[0], d[1], ids.get(d[1]));
      Files.writeString(r, s);
    }
  }

  static String insertStyleableAttr(String s, String styleable, String attr, int id) {
    Matcher m = Pattern.compile("(public static (?:final )?int\\[\\] " + Pattern.quote(styleable) + " = \\{)([^}]*)(\\};)").matcher(s);
    if (!m.find()) return s;
    List<Long> vals = new ArrayList<>();
    for (String v : m.group(2).split(",")) { v = v.trim(); if (!v.isEmpty()) vals.add(Long.decode(v)); }
    if (vals.contains((long) id)) return s;
    int pos = 0;
    while (pos < vals.size() && vals.get(pos) < id) pos++;
    vals.add(pos, (long) id);
    String arr = vals.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", "));
    s = s.substring(0, m.start(2)) + " " + arr + " " + s.substring(m.end(2));
    // shift indices >= pos, add the new one
    Pattern idx = Pattern.compile("(public static (?:final )?int " + Pattern.quote(styleable) + "_[A-Za-z0-9_]+ = )(\\d+);");
    StringBuffer sb = new StringBuffer();
    Matcher im = idx.matcher(s);
    String first = null;
    while (im.find()) {
      int v = Integer.parseInt(im.group(2));
      if (first == null) first = im.group(1);
      im.appendReplacement(sb, Matcher.quoteReplacement(im.group(1) + (v >= pos ? v + 1 : v) + ";"));
    }
    im.appendTail(sb);
    s = sb.toString();
    String modifier = first != null && first.contains("final") ? "public static final int " : "public static int ";
    String decl = "        " + modifier + styleable + "_android_" + attr + " = " + pos + ";\n";
    int at = s.indexOf(m.group(1));
    int eol = s.indexOf('\n', s.indexOf("};", at)) + 1;
    return s.substring(0, eol) + decl + s.substring(eol);
  }

  // ------------------------------------------------------------------------------------------------
  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void extractJars(Path dir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    jars.addAll(list(dir.resolve("libs"), ".jar"));
    // the .kotlin_module files let kotlinc find the libraries' top-level functions (viewModelScope, ...)
    for (Path j : jars) unzip(j, dest, n -> n.endsWith(".class") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
        || n.startsWith("META-INF/") && n.endsWith(".kotlin_module"));
  }

  static void unzip(Path zip, Path dest) throws IOException { unzip(zip, dest, n -> true); }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.test(e.getName())) continue;
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(p.getParent());
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> list(Path dir, String ext) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
  }

  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }

  static String stripExt(Path p) { String n = p.getFileName().toString(); return n.substring(0, n.lastIndexOf('.')); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> w = Files.walk(p)) { for (Path x : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
