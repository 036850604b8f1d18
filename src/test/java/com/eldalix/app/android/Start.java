package com.eldalix.app.android;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command (not part of the test suite: its name ends in no "Test"):
 * {@code mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DskipAppStartTest=true}.
 * When the application and the launcher activity are in the build, {@link StartScreen} starts them under
 * Robolectric and saves a screenshot; else this prints which of their classes are still out, and why.
 */
public class Start {
    static final String[] START = {
            "com.eldalix.app.android.CostcoApplication", "com.eldalix.app.android.ui.main.MainActivity"};

    @Test
    public void start() throws IOException {
        List<String> missing = new ArrayList<>();
        for (String name : START) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            Result result = JUnitCore.runClasses(StartScreen.class);
            result.getFailures().forEach(f -> System.out.println(f.getTrace()));
            assertTrue("the program starts", result.wasSuccessful());
            return;
        }
        Set<String> excluded = excludedSources();
        System.out.println("The start does not compile yet. Out of the build:");
        for (String name : missing) {
            String file = sourceOf(name);
            System.out.println("  " + name + " (" + file + (excluded.contains(file) ? ", on an exclude list" : "") + ")");
            for (String imported : imports(file)) {
                String f = sourceOf(imported);
                if (excluded.contains(f)) {
                    System.out.println("      imports " + imported + ", which is out too");
                }
            }
        }
    }

    static Set<String> excludedSources() throws IOException {
        Set<String> out = new HashSet<>();
        try (Stream<Path> lists = Files.list(Paths.get("excluded-sources"))) {
            for (Path list : (Iterable<Path>) lists::iterator) {
                for (String line : Files.readAllLines(list)) {
                    if (!line.isBlank() && !line.startsWith("#")) {
                        out.add(line.trim());
                    }
                }
            }
        }
        return out;
    }

    static String sourceOf(String className) {
        String base = className.replace('.', '/');
        return Files.exists(Paths.get("src/main/java", base + ".kt")) ? base + ".kt" : base + ".java";
    }

    static List<String> imports(String file) throws IOException {
        List<String> out = new ArrayList<>();
        Path path = Paths.get("src/main/java", file);
        if (!Files.exists(path)) {
            return out;
        }
        Matcher m = Pattern.compile("(?m)^import\\s+([\\w.]+);?\\s*$").matcher(Files.readString(path));
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }
}
