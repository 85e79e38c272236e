// Stand-in for Minecraft 1.20.1's InteractionResultHolder, written for this mod's calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Unlike the game's class, no getter exposes this result.
     */
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(InteractionResult.m_19078_(clientSide), object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    public T getObject() {
        return object;
    }
}
