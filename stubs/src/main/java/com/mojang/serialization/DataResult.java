// Replacement for Mojang's DataFixerUpper: the result of encoding or decoding: a value, or an error message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) {
        public String message() { return messageSupplier.get(); }
    }

    private final R value;
    private final Error<R> error;

    private DataResult(R value, Error<R> error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, new Error<>(message, Optional.empty())); }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(null, new Error<>(message, Optional.ofNullable(partial))); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return Optional.ofNullable(error); }
    public Optional<R> partial() { return error == null ? Optional.ofNullable(value) : error.partialValue(); }

    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }

    public <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (error != null) throw exceptionSupplier.apply(error.message());
        return value;
    }

    public R orElse(R other) { return error == null ? value : other; }

    public Optional<R> resultOrPartial() { return partial(); }

    public DataResult<R> ifSuccess(Consumer<? super R> action) { if (error == null) action.accept(value); return this; }

    public DataResult<R> ifError(Consumer<? super Error<R>> action) { if (error != null) action.accept(error); return this; }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        if (error == null) return success(f.apply(value));
        return new DataResult<>(null, new Error<>(error.messageSupplier(), error.partialValue().map(f)));
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (error == null) return f.apply(value);
        if (error.partialValue().isPresent()) {
            DataResult<T> second = f.apply(error.partialValue().get());
            Supplier<String> msg = second.error == null ? error.messageSupplier() : () -> error.message() + "; " + second.error.message();
            return new DataResult<>(null, new Error<>(msg, second.partial()));
        }
        return (DataResult<T>) this;
    }

    public DataResult<R> mapError(Function<String, String> f) {
        if (error == null) return this;
        Error<R> e = error;
        return new DataResult<>(null, new Error<>(() -> f.apply(e.message()), e.partialValue()));
    }

    /**
     * Partial values are dropped on error here; the library keeps a partial built from both sides'
     * values or partials.
     */
    public <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
        if (error == null && second.error == null) return success(function.apply(value, second.value));
        StringBuilder sb = new StringBuilder();
        if (error != null) sb.append(error.message());
        if (second.error != null) sb.append(sb.isEmpty() ? "" : "; ").append(second.error.message());
        String msg = sb.toString();
        return error(() -> msg);
    }

    @Override public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.message() + "']"; }
}
