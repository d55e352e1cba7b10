/*
 * Rewrites the compiled classes under the directory named by the first argument, so their
 * references to support-library names use the AndroidX names in RULES. main collects the .class
 * files under that root. It skips those stored under android/support/ and those whose bytes never
 * mention that prefix. Each remaining class goes through ASM's ClassRemapper and is written back
 * over the same file, and the count of rewritten files is printed at the end.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points the old support-library names in the AAR classes at their AndroidX classes, as the
 * Android build's Jetifier does (SmartRefreshLayout 2.x and okdownload are built on the support
 * library). Usage: java -cp asm.jar:asm-commons.jar Jetify.java CLASSES_DIR
 */
public class Jetify {
    // Support-library name prefixes and their AndroidX names, longest first.
    static final String[][] RULES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The first matching prefix wins:
                // android/support/v4/view/ViewPager$OnPageChangeListener becomes
                // androidx/viewpager/widget/ViewPager$OnPageChangeListener and never reaches the
                // broader v4/view rule.
                for (String[] rule : RULES) {
                    if (name.startsWith(rule[0])) {
                        return rule[1] + name.substring(rule[0].length());
                    }
                }
                // Names that match no rule come back unchanged, including other android/support/
                // names.
                return name;
            }
        };
        Path root = Paths.get(args[0]);
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int changed = 0;
        for (Path file : classes) {
            // Support-library classes that sit in the tree keep their own names and bytes.
            if (root.relativize(file).toString().startsWith("android/support/")) {
                continue;
            }
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 turns each byte into one char, so the ASCII prefix in the constant pool
            // shows up as a substring. Files without it are left untouched and are not counted.
            if (!new String(bytes, "ISO-8859-1").contains("android/support/")) {
                continue;
            }
            ClassReader reader = new ClassReader(bytes);
            // Flags 0 recompute nothing: renaming types changes no code size or stack depth, so
            // the frames and maximums that were read are written back with only the names
            // remapped.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(file, writer.toByteArray());
            changed++;
        }
        System.out.println("Jetify: " + changed + " classes now use AndroidX names");
    }
}
