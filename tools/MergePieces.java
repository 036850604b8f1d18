import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.Range;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.InitializerDeclaration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the pieces A.2.java, A.3.java ... of a Java class into A.java: each piece is the whole class
 * file with other members. Imports are joined; a member (field by name, method or constructor by
 * signature, nested type by name) that A lacks is added from the first piece that has it, with its
 * comment; where A holds a member in a shorter form (a field without its initializer, a method with a
 * shorter body), the fullest form replaces it. A's own text stays as it is otherwise. The pieces are
 * not deleted here: check the result compiles, then delete them.
 *   java -cp javaparser-core.jar tools/MergePieces.java path/A.java path/A.2.java ...
 */
public class MergePieces {
    record Member(String key, String text, int size, BodyDeclaration<?> node) {}

    public static void main(String[] args) throws Exception {
        StaticJavaParser.getParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17);
        Path basePath = Path.of(args[0]);
        String base = Files.readString(basePath);
        CompilationUnit baseUnit = StaticJavaParser.parse(base);
        TypeDeclaration<?> baseType = baseUnit.getType(0);
        Map<String, Member> baseMembers = members(baseType, base);
        Map<String, Member> best = new LinkedHashMap<>();
        List<String> imports = new ArrayList<>();
        baseUnit.getImports().forEach(i -> imports.add(i.toString().trim()));
        List<String> newImports = new ArrayList<>();
        for (int a = 1; a < args.length; a++) {
            String text = Files.readString(Path.of(args[a]));
            CompilationUnit unit = StaticJavaParser.parse(text);
            unit.getImports().forEach(i -> {
                String s = i.toString().trim();
                if (!imports.contains(s) && !newImports.contains(s)) newImports.add(s);
            });
            for (Member m : members(unit.getType(0), text).values()) {
                Member have = best.get(m.key);
                if (have == null || m.size > have.size) best.put(m.key, m);
            }
        }
        // replacements inside the base (fuller forms), then additions before the class's closing brace
        List<int[]> cuts = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        StringBuilder added = new StringBuilder();
        for (Member m : best.values()) {
            Member own = baseMembers.get(m.key);
            if (own == null) {
                added.append("\n").append(indent(m.text)).append("\n");
            } else if (m.size > own.size) {
                // the fuller form replaces A's; A's comment stays where the fuller form has none
                boolean keepComment = own.node.getComment().isPresent() && m.node.getComment().isEmpty();
                cuts.add(offsets(base, own.node, !keepComment));
                texts.add(m.text);
            }
        }
        int close = offsets(base, baseType, false)[1] - 1;   // the class's '}'
        cuts.add(new int[] {close, close});
        texts.add(added.toString());
        if (!newImports.isEmpty()) {
            int at = offsets(base, baseUnit.getImports().get(baseUnit.getImports().size() - 1), false)[1];
            cuts.add(new int[] {at, at});
            texts.add("\n" + String.join("\n", newImports));
        }
        StringBuilder out = new StringBuilder(base);
        Integer[] order = new Integer[cuts.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        java.util.Arrays.sort(order, (x, y) -> cuts.get(y)[0] - cuts.get(x)[0]);
        for (int i : order) out.replace(cuts.get(i)[0], cuts.get(i)[1], texts.get(i));
        Files.writeString(basePath, out.toString());
        System.out.println(basePath + ": " + newImports.size() + " imports, "
                + (best.size() - best.keySet().stream().filter(baseMembers::containsKey).count()) + " members added, "
                + (cuts.size() - 1 - (newImports.isEmpty() ? 0 : 1)) + " replaced");
    }

    static Map<String, Member> members(TypeDeclaration<?> type, String text) {
        Map<String, Member> out = new LinkedHashMap<>();
        int n = 0;
        for (BodyDeclaration<?> d : type.getMembers()) {
            String key;
            if (d instanceof FieldDeclaration f) {
                key = "field " + f.getVariable(0).getNameAsString();
            } else if (d instanceof CallableDeclaration<?> c) {
                key = (c.isConstructorDeclaration() ? "<init>" : c.getNameAsString()) + c.getParameters().stream()
                        .map(p -> p.getType().asString()).toList();
            } else if (d instanceof TypeDeclaration<?> t) {
                key = "type " + t.getNameAsString();
            } else if (d instanceof InitializerDeclaration) {
                key = "init " + (n++);
            } else {
                key = d.getClass().getSimpleName() + (n++);
            }
            int[] r = offsets(text, d, true);
            String body = text.substring(r[0], r[1]);
            out.putIfAbsent(key, new Member(key, body, d.toString().length(), d));
        }
        return out;
    }

    /** Character offsets of a node (with its comment when asked) in text. */
    static int[] offsets(String text, Node node, boolean withComment) {
        Range r = node.getRange().orElseThrow();
        if (withComment && node.getComment().isPresent()) {
            Range c = node.getComment().get().getRange().orElseThrow();
            if (c.begin.isBefore(r.begin)) r = new Range(c.begin, r.end);
        }
        return new int[] {offset(text, r.begin.line, r.begin.column), offset(text, r.end.line, r.end.column) + 1};
    }

    static int offset(String text, int line, int column) {
        int at = 0;
        for (int l = 1; l < line; l++) at = text.indexOf('\n', at) + 1;
        return at + column - 1;
    }

    static String indent(String member) {
        // the member's first line lost its indentation when cut out of its piece
        return "    " + member;
    }
}
