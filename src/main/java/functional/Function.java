package functional;

public interface Function<I, O> { O apply(I i); }
