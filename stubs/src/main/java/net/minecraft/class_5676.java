// Stand-in of Minecraft's CyclingButtonWidget: a press moves to its next value, wrapping, and
// calls back with it.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    public final class_2561 option;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final UpdateCallback<T> callback;
    private int index;

    private class_5676(Builder<T> builder, int x, int y, int width, int height, class_2561 option,
                       UpdateCallback<T> callback) {
        super(x, y, width, height);
        this.option = option;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(builder.initial));
    }

    public static Builder<Boolean> method_32607(class_2561 on, class_2561 off) {
        return new Builder<Boolean>(value -> value ? on : off).method_32624(Boolean.TRUE, Boolean.FALSE);
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> valueToText) {
        return new Builder<>(valueToText);
    }

    @Override
    public String label() {
        return option.getString() + ": " + valueToText.apply(values.get(index)).getString();
    }

    /**
     * Always steps forward here, while Minecraft steps back when Shift is held.
     */
    @Override
    public void press() {
        index = (index + 1) % values.size();
        callback.onValueChange(this, values.get(index));
    }

    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        private Builder(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        @SafeVarargs
        public final Builder<T> method_32624(T... values) {
            this.values = Arrays.asList(values);
            return this;
        }

        public Builder<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        /**
         * This stub builds with no values set, while Minecraft's build throws
         * IllegalStateException when none were given.
         */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 option,
                                          UpdateCallback<T> callback) {
            return new class_5676<>(this, x, y, width, height, option, callback);
        }
    }
}
