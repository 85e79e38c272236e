// Stand-in for Forge 47's ForgeConfigSpec, written for this mod's calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import net.minecraftforge.fml.config.IConfigSpec;

/** Values by dotted path, each with a default, a check and a comment; read once the file is loaded. */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private CommentedConfig data;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    @Override
    public int correct(CommentedConfig config) {
        // Keys in the file that no value defines stay in place here; Forge's correct removes such
        // unknown keys and counts each as a fix.
        int fixed = 0;
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            Object corrected = value.correct(raw);
            if (corrected != raw) {
                config.set(value.path, corrected);
                fixed++;
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
        return fixed;
    }

    @Override
    public void acceptConfig(CommentedConfig config) {
        this.data = config;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(this, split(path), () -> defaultValue, defaultValue.getClass()::isInstance, null));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(this, split(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(this, split(path), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path,
                Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return add(new ListValue<>(this, path, defaultSupplier, elementValidator));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final Supplier<T> defaultSupplier;
        final Predicate<Object> validator;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(Builder builder, List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator,
                String extraComment) {
            this.path = List.copyOf(path);
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            String c = builder.comment;
            builder.comment = null;
            this.comment = extraComment == null ? c : c == null ? extraComment : c + "\n" + extraComment;
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        /** The loaded value; like the host, it throws before the config was loaded. */
        @Override
        public T get() {
            // Each call rereads the loaded data, whereas Forge caches the value until the config
            // is reloaded.
            if (spec == null || spec.data == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return convert(spec.data.get(path));
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        /** The raw value itself when valid, else what replaces it. */
        Object correct(Object raw) {
            return raw != null && validator.test(raw) ? raw : getDefault();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, List<String> path, boolean defaultValue) {
            super(builder, path, () -> defaultValue, Boolean.class::isInstance, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, List<String> path, int defaultValue, int min, int max) {
            super(builder, path, () -> defaultValue, o -> (o instanceof Integer || o instanceof Long)
                    && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max, "Range: " + min + " ~ " + max);
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(Builder builder, List<String> path, Supplier<List<? extends T>> defaultSupplier,
                Predicate<Object> elementValidator) {
            super(builder, path, defaultSupplier, List.class::isInstance, null);
            this.elementValidator = elementValidator;
        }

        /** A missing or non-list value gets the default; elements failing the check are dropped. */
        @Override
        Object correct(Object raw) {
            if (!(raw instanceof List<?> list)) {
                return new ArrayList<>(getDefault());
            }
            List<Object> kept = new ArrayList<>(list);
            kept.removeIf(e -> !elementValidator.test(e));
            return kept.size() == list.size() ? raw : kept;
        }
    }
}
