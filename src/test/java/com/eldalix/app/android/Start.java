package com.eldalix.app.android;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.Socket;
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
 * When the application and the launcher activity are in the build, the backend's stand-in (stubs/server) starts,
 * then {@link StartScreen} starts them under
 * Robolectric and saves a screenshot; else this prints which of their classes are still out, and why.
 */
public class Start {
    static final String[] START = {
            "com.eldalix.app.android.CostcoApplication", "com.eldalix.app.android.ui.main.MainActivity"};

    @Test
    public void start() throws IOException, InterruptedException {
        List<String> missing = new ArrayList<>();
        for (String name : START) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            Process backend = startBackend();
            System.setProperty("remoteconfig.url", "http://localhost:8080/remote-config");
            try {
                Result result = JUnitCore.runClasses(StartScreen.class);
                result.getFailures().forEach(f -> System.out.println(f.getTrace()));
                assertTrue("the program starts", result.wasSuccessful());
            } finally {
                backend.destroy();
            }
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

    /** The backend's stand-in (stubs/server, a JVM of its own), answering on localhost:8080 once this returns. */
    public static Process startBackend() throws IOException, InterruptedException {
        if (answers()) {
            throw new IOException("port 8080 is taken: the backend's stand-in can't start");
        }
        Process backend = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/StandIn.java").inheritIO().start();
        for (int i = 0; i < 600 && backend.isAlive() && !answers(); i++) {
            Thread.sleep(100);
        }
        if (!backend.isAlive() || !answers()) {
            backend.destroy();
            throw new IOException("the backend's stand-in did not start");
        }
        return backend;
    }

    static boolean answers() {
        try (Socket socket = new Socket("localhost", 8080)) {
            return true;
        } catch (IOException e) {
            return false;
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
