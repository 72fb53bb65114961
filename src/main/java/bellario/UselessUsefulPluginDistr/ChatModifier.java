package bellario.UselessUsefulPluginDistr;

import java.util.List;
import java.util.Map;

/**
 * Chat modifiers ("말투"): each one adds its mark at the end of the sentence, before any trailing
 * run of MARK_LETTERS, so "안녕ㅋㅋ" with heart gives "안녕♥ㅋㅋ".
 */
public class ChatModifier {
    /** 변경자 이름과 문장 끝에 붙일 글자 */
    public static final Map<String, String> modifiers = Map.of("dot", ".", "heart", "♥");
    /** 한 번에 적용되는 고정 콤보. dot 다음에 heart를 따로 적용하면 "♥."가 되지만, 콤보는 ".♥"를 붙임 */
    public static final List<String> availableModifierCombinations = List.of("dot,heart");

    private final String message;

    public ChatModifier(String message) {
        this.message = message;
    }

    /** Applies the named modifiers in order; a null list or an unknown name changes nothing. */
    public String autoModify(List<String> modifierNames) {
        String result = message;
        if (modifierNames != null) {
            for (String name : modifierNames) {
                result = addAtEnd(result, modifiers.getOrDefault(name, ""));
            }
        }
        return result;
    }

    /** Adds the marks of one of availableModifierCombinations in one step. */
    public String autoCombine(String combination) {
        StringBuilder marks = new StringBuilder();
        for (String name : combination.split(",")) {
            marks.append(modifiers.get(name));
        }
        return addAtEnd(message, marks.toString());
    }

    private static String addAtEnd(String text, String mark) {
        int end = text.length();
        while (end > 0 && UselessUsefulPluginDistr.MARK_LETTERS.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(0, end) + mark + text.substring(end);
    }
}
