/*
 * A wall-mounted keycard reader run as a small state machine. It starts in WAITING until a keycard
 * sets its required level, then sits in IDLE and checks a held card or, with an empty hand, the
 * best card in the inventory. It then switches to OPENING or DENIED and schedules a tick 20 ticks
 * later that returns it to IDLE. Only OPENING gives a redstone signal, and updateNeighbours must
 * follow every change that turns that signal on or off. A screwdriver used while crouching swaps
 * the reader for a broken decoration block; used standing, it sends the reader back to WAITING.
 */
package org.norrara.scpfoundationprops.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.KeycardItem;

public class CardReaderBlock extends HorizontalDirectionalBlock {

    // --- ENUM STATE ---
    public enum ReaderState implements StringRepresentable {
        WAITING("waiting"), // Belum disetup & tidak ada kartu
        IDLE("idle"),       // Siap menerima input
        OPENING("opening"), // Input Benar (Sinyal ON)
        DENIED("denied");   // Input Salah (Tanpa Sinyal)

        private final String name;
        ReaderState(String name) { this.name = name; }
        /**
         * This lowercase name is the value written for reader_state in block state data.
         */
        @Override public String m_7912_() { return this.name; }
    }

    // --- PROPERTIES ---
    public static final EnumProperty<ReaderState> READER_STATE = EnumProperty.m_61587_("reader_state", ReaderState.class);
    /**
     * Both levels are limited to 0 to 7. Setting a value outside a property's range throws, which
     * is why setup checks a card's level first.
     */
    public static final IntegerProperty ACTIVE_CARD = IntegerProperty.m_61631_("active_card", 0, 7);
    public static final IntegerProperty REQUIRED_LEVEL = IntegerProperty.m_61631_("req_level", 0, 7);

    private static final VoxelShape SHAPE_Z0 = Block.m_49796_(6.0, 5.0, 0.0, 10.0, 11.0, 1.5);
    private static final VoxelShape SHAPE_Z16 = Block.m_49796_(6.0, 5.0, 14.5, 10.0, 11.0, 16.0);
    private static final VoxelShape SHAPE_X0 = Block.m_49796_(0.0, 5.0, 6.0, 1.5, 11.0, 10.0);
    private static final VoxelShape SHAPE_X16 = Block.m_49796_(14.5, 5.0, 6.0, 16.0, 11.0, 10.0);

    public CardReaderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default State: WAITING, Facing North, Level 0
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(READER_STATE, ReaderState.WAITING)
                .m_61124_(ACTIVE_CARD, 0)
                .m_61124_(REQUIRED_LEVEL, 0));
    }

    /**
     * All four properties have to be registered here, or setting them in the constructor's default
     * state would fail.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, READER_STATE, ACTIVE_CARD, REQUIRED_LEVEL);
    }

    /**
     * The facing is the opposite of the placer's horizontal direction, so the reader faces the
     * player who placed it.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    // --- INTERAKSI UTAMA ---
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client returns at once; every state change below runs only on the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        ItemStack stack = player.m_21120_(hand);
        ReaderState currentState = state.m_61143_(READER_STATE);

        // LOGIKA SCREWDRIVER
        if (stack.m_41720_() == SCPfoundationmcprops.SCREWDRIVER.get()) {

            // 1. SHIFT + Screwdriver: ganti ke mode dekorasi
            if (player.m_6047_()) {

                // --- LOGIKA TUKAR BLOK (SWAP) ---

                // Kita ganti blok ini menjadi 'Broken Variant' (Decorative)
                BlockState newState = SCPfoundationmcprops.SCP_CARD_READER_BROKEN.get().m_49966_()
                        .m_61124_(DecoCardReaderBlock.f_54117_, state.m_61143_(f_54117_)); // Pertahankan arah hadap

                // Ganti blok di dunia
                level.m_7731_(pos, newState, 3);
                // An OPENING reader powered its support strongly, so the support's neighbours are
                // updated to see the drop.
                updateNeighbours(state, level, pos);

                // Pesan feedback
                player.m_5661_(Component.m_237113_("Card Reader: Decoration Mode Activated"), true);

                // Suara Beep
                level.m_5594_(null, pos, SoundEvents.f_12490_.m_203334_(), SoundSource.BLOCKS, 1f, 1f);

                // Returning here keeps the reader's own logic below from running on the state that
                // has just been replaced.
                return InteractionResult.SUCCESS;
            }

            // 2. Jika TIDAK SHIFT, kembali ke mode Setup
            else if (currentState != ReaderState.WAITING) {
                // REQUIRED_LEVEL and ACTIVE_CARD are kept; only the next keycard swipe in setup
                // overwrites the required level.
                level.m_7731_(pos, state.m_61124_(READER_STATE, ReaderState.WAITING), 3);
                // Leaving OPENING drops the signal, so the neighbours are told. If the reader was
                // already WAITING, this branch is skipped and the screwdriver goes on into the
                // setup logic.
                updateNeighbours(state, level, pos);
                player.m_5661_(Component.m_237113_("Setup Mode Activated"), true);
                return InteractionResult.CONSUME;
            }
        }

        // LOGIKA SETUP (WAITING)
        // Syarat: Harus berupa KeycardItem
        if (currentState == ReaderState.WAITING) {
            // Cek Custom Item
            if (stack.m_41720_() instanceof KeycardItem) {
                KeycardItem keycard = (KeycardItem) stack.m_41720_();
                int newReqLevel = keycard.getSecurityLevel();

                // A card outside 0 to 7 is ignored here, and because the state is still WAITING,
                // the method ends at PASS.
                if (newReqLevel >= 0 && newReqLevel <= 7) {
                    level.m_7731_(pos, state
                            .m_61124_(REQUIRED_LEVEL, newReqLevel)
                            .m_61124_(READER_STATE, ReaderState.IDLE), 3);

                    level.m_5594_(null, pos, SCPfoundationmcprops.KEYCARD_USE_1.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    player.m_5661_(Component.m_237113_("Security Level Set to: " + newReqLevel), true);
                    return InteractionResult.CONSUME;
                }
            } else {
                // Pesan jika bukan keycard
                player.m_5661_(Component.m_237113_("Swipe a Keycard to define security level."), true);
                return InteractionResult.SUCCESS;
            }
        }

        // LOGIKA SCAN (IDLE)
        if (currentState == ReaderState.IDLE) {

            // KASUS A: PEMAIN MENGGUNAKAN KARTU (Item di Tangan)
            if (stack.m_41720_() instanceof KeycardItem) {
                KeycardItem keycard = (KeycardItem) stack.m_41720_();
                int cardLevel = keycard.getSecurityLevel();
                int requiredLevel = state.m_61143_(REQUIRED_LEVEL);

                // ACTIVE_CARD records the card shown, whether it is accepted or denied. For
                // example, a level 5 card against a required level of 4 opens, while a level 3
                // card is denied.
                BlockState newState = state.m_61124_(ACTIVE_CARD, cardLevel);

                if (cardLevel >= requiredLevel) {
                    // AKSES DITERIMA
                    level.m_7731_(pos, newState.m_61124_(READER_STATE, ReaderState.OPENING), 3);
                    // Going from IDLE to OPENING turns the signal on, so the neighbours must
                    // update. The DENIED branch skips this call because its signal stays 0.
                    updateNeighbours(newState, level, pos);

                    level.m_5594_(null, pos, SCPfoundationmcprops.KEYCARD_USE_1.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    // The scheduled tick returns the reader to IDLE. While it is OPENING or
                    // DENIED, none of the scan branches run, so no further scan is accepted until
                    // then.
                    level.m_186460_(pos, this, 20); // 1 Detik (20 tick)
                } else {
                    // AKSES DITOLAK (Level Kurang)
                    level.m_7731_(pos, newState.m_61124_(READER_STATE, ReaderState.DENIED), 3);
                    level.m_5594_(null, pos, SCPfoundationmcprops.KEYCARD_USE_2.get(), SoundSource.BLOCKS, 1.0F, 1.0F); // Suara Error

                    level.m_186460_(pos, this, 20); // Reset 1 detik
                }
                return InteractionResult.CONSUME;
            }

            // KASUS B: PEMAIN TANGAN KOSONG (Cek Inventory)
            else if (stack.m_41619_()) {
                int reqLevel = state.m_61143_(REQUIRED_LEVEL);
                // -1 marks that no keycard was found, since real levels start at 0. For example,
                // carrying cards of level 2 and 5 leaves 5 here.
                int highestCardLevel = -1;

                // Scan Inventory
                for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
                    ItemStack invStack = player.m_150109_().m_8020_(i);
                    if (invStack.m_41720_() instanceof KeycardItem) {
                        highestCardLevel = Math.max(highestCardLevel, ((KeycardItem) invStack.m_41720_()).getSecurityLevel());
                    }
                }

                // SKENARIO 1: KREATIF (FORCE OPEN)
                if (player.m_7500_()) {
                    // Mode Kreatif selalu berhasil, gunakan level kartu tertinggi yg dibawa atau level pintu
                    int levelToUse = (highestCardLevel != -1) ? highestCardLevel : reqLevel;
                    BlockState newState = state.m_61124_(ACTIVE_CARD, levelToUse);
                    level.m_7731_(pos, newState.m_61124_(READER_STATE, ReaderState.OPENING), 3);
                    updateNeighbours(newState, level, pos);

                    level.m_5594_(null, pos, SCPfoundationmcprops.KEYCARD_USE_1.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    level.m_186460_(pos, this, 20);
                    return InteractionResult.CONSUME;
                }

                // SKENARIO 2: SURVIVAL (CEK KARTU)
                else if (highestCardLevel != -1) {
                    BlockState newState = state.m_61124_(ACTIVE_CARD, highestCardLevel);

                    if (highestCardLevel >= reqLevel) {
                        level.m_7731_(pos, newState.m_61124_(READER_STATE, ReaderState.OPENING), 3);
                        updateNeighbours(newState, level, pos);

                        level.m_5594_(null, pos, SCPfoundationmcprops.KEYCARD_USE_1.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        level.m_186460_(pos, this, 20);
                    } else {
                        level.m_7731_(pos, newState.m_61124_(READER_STATE, ReaderState.DENIED), 3);
                        level.m_5594_(null, pos, SCPfoundationmcprops.KEYCARD_USE_2.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        level.m_186460_(pos, this, 20);
                    }
                    // A survival player with no keycard falls past this block and gets PASS, as
                    // does anyone holding an item that is not a keycard.
                    return InteractionResult.CONSUME;
                }
            }
        }
        return InteractionResult.PASS; // tidak memakai keycard → lanjut ke interaksi vanilla
    }

    // --- TIMER (RESET ke IDLE) ---
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        ReaderState readerState = state.m_61143_(READER_STATE);

        // A tick that arrives while the reader is in WAITING or IDLE, for example after a
        // screwdriver reset, does nothing. ACTIVE_CARD is left as it was.
        if (readerState == ReaderState.OPENING || readerState == ReaderState.DENIED) {
            // Reset ke IDLE
            level.m_7731_(pos, state.m_61124_(READER_STATE, ReaderState.IDLE), 3);
            // This lets blocks that were powered while the reader was OPENING see the signal drop.
            updateNeighbours(state, level, pos);
        }
    }

    /**
     * Updates the neighbours of the reader and then the neighbours of its support, the block
     * opposite the facing. Blocks next to the support therefore notice when its strong power
     * changes.
     */
    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(state.m_61143_(f_54117_).m_122424_()), this);
    }

    // --- SINYAL REDSTONE (Combinational) ---
    @Override
    public boolean m_7899_(BlockState state) {
        // Always true, so redstone next to the reader connects to it and asks for its signal even
        // when it is 0.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        ReaderState readerState = state.m_61143_(READER_STATE);
        // Sinyal 15 HANYA JIKA SEDANG 'OPENING' (Akses Diterima)
        return (readerState == ReaderState.OPENING) ? 15 : 0;
    }

    /**
     * Strong power is given only for the queried direction equal to the facing and is 0 everywhere
     * else; its strength is the same as the weak signal, 15 or 0.
     */
    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Sinyal kuat hanya ke arah yang sama dengan FACING
        return (state.m_61143_(f_54117_) == direction) ? m_6378_(state, level, pos, direction) : 0;
    }

    // --- UTILS (Support & Shape) ---
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The support is the block behind the reader, and its face toward the reader must be
        // sturdy.
        Direction direction = state.m_61143_(f_54117_);
        BlockPos blockpos = pos.m_121945_(direction.m_122424_());
        return level.m_8055_(blockpos).m_60783_(level, blockpos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Only a change on the support side is checked. If the reader can no longer stay, it
        // becomes air; changes on other sides keep the usual behaviour.
        return facing == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The plate lies against the support, opposite the facing; NORTH gives SHAPE_Z16 at the
        // south edge. A non-horizontal facing falls back to the same plate.
        Direction facing = state.m_61143_(f_54117_);
        switch(facing) {
            case NORTH: return SHAPE_Z16;
            case SOUTH: return SHAPE_Z0;
            case WEST:  return SHAPE_X16;
            case EAST:  return SHAPE_X0;
            default: return SHAPE_Z16;
        }
    }

}
