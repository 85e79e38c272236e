/*
 * Runs a wall-mounted DNA scanner that stores a mode in its block state and gives a signal only
 * while OPENING. A click is handled on the server. In WAITING it sends the clicker a packet that
 * opens the registration screen with the block entity's names. In IDLE it checks the clicker's
 * name against those names and moves to OPENING or CLOSING, and a screwdriver changes modes or
 * swaps in the broken decorative block. m_213897_ later brings OPENING and CLOSING back to IDLE.
 * Placement, survival, shape and signal side all follow the facing, and the support block sits one
 * step opposite it.
 */
package org.norrara.scpfoundationprops.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.DNAScannerBlockEntity;
import org.norrara.scpfoundationprops.network.OpenDNAScannerScreenPacket;
import org.norrara.scpfoundationprops.network.PacketHandler;

public class DNAScannerBlock extends HorizontalDirectionalBlock implements EntityBlock {
    
    /**
     * WAITING is setup and IDLE awaits a scan. OPENING (approved) and CLOSING (denied) last until
     * m_213897_ returns the block to IDLE, and clicks made during those two are passed on.
     */
    public enum DNAScannerState implements StringRepresentable {
        WAITING("waiting"),
        IDLE("idle"),
        OPENING("opening"),
        CLOSING("closing");
        
        private final String name;
        
        DNAScannerState(String name) {
            this.name = name;
        }
        
        @Override
        public String m_7912_() {
            return this.name;
        }
    }
    
    public static final EnumProperty<DNAScannerState> SCANNER_STATE = 
            EnumProperty.m_61587_("scanner_state", DNAScannerState.class);

    /**
     * Each box is 4 wide (6 to 10), 6 tall (5 to 11) and 1.5 deep, lying flat against one side of
     * the cell.
     */
    private static final VoxelShape SHAPE_Z0 = Block.m_49796_(6.0, 5.0, 0.0, 10.0, 11.0, 1.5);
    private static final VoxelShape SHAPE_Z16 = Block.m_49796_(6.0, 5.0, 14.5, 10.0, 11.0, 16.0);
    private static final VoxelShape SHAPE_X0 = Block.m_49796_(0.0, 5.0, 6.0, 1.5, 11.0, 10.0);
    private static final VoxelShape SHAPE_X16 = Block.m_49796_(14.5, 5.0, 6.0, 16.0, 11.0, 10.0);
    
    public DNAScannerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // m_5573_ starts from this default, so a newly placed scanner is in WAITING and its first
        // click opens the registration screen.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(SCANNER_STATE, DNAScannerState.WAITING));
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, SCANNER_STATE);
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, 
                context.m_8125_().m_122424_());
    }
    
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The block entity keeps the registered names, which the screen packet carries and the
        // IDLE check reads.
        return new DNAScannerBlockEntity(pos, state);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, 
                                     Player player, InteractionHand hand, 
                                     BlockHitResult hit) {
        // The client only reports success; the server copy makes every change, which is also why
        // the player can be cast to ServerPlayer below.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        
        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof DNAScannerBlockEntity)) {
            return InteractionResult.PASS;
        }
        
        DNAScannerBlockEntity scannerBE = (DNAScannerBlockEntity) be;
        ItemStack stack = player.m_21120_(hand);
        DNAScannerState currentState = state.m_61143_(SCANNER_STATE);
        
        // ドライバー処理（モード切替）
        if (stack.m_41720_() == SCPfoundationmcprops.SCREWDRIVER.get()) {
            if (player.m_6047_()) {
                // スニーク時：装飾モードへ
                BlockState decoState = SCPfoundationmcprops.SCP_DNA_SCANNER_BROKEN.get()
                    .m_49966_()
                    .m_61124_(DecoDNAScannerBlock.f_54117_, state.m_61143_(f_54117_));
                level.m_7731_(pos, decoState, 3);
                // An OPENING scanner powered its support strongly, so the support's neighbours are
                // updated to see the drop.
                updateNeighbours(state, level, pos);
                
                player.m_5661_(Component.m_237113_("DNA Scanner: Decoration Mode Activated"), true);
                level.m_5594_(null, pos, 
                    SoundEvents.f_12490_.m_203334_(),
                    SoundSource.BLOCKS, 1.0f, 1.0f);
                return InteractionResult.SUCCESS;
                
            } else if (currentState != DNAScannerState.WAITING) {
                // 通常右クリック：セットアップモードへ
                level.m_7731_(pos, 
                    state.m_61124_(SCANNER_STATE, DNAScannerState.WAITING), 3);
                // Leaving OPENING drops the signal from 15 to 0, so neighbours are updated. A
                // screwdriver click on a scanner already in WAITING skips this branch and falls
                // through to the registration screen below.
                updateNeighbours(state, level, pos);
                
                player.m_5661_(Component.m_237113_("DNA Scanner: Setup Mode Activated"), true);
                level.m_5594_(null, pos, 
                    SoundEvents.f_12011_,
                    SoundSource.BLOCKS, 1.0f, 1.0f);
                return InteractionResult.SUCCESS;
            }
        }
        
        // 通常モードの処理
        if (currentState == DNAScannerState.WAITING) {
            // 登録モード：GUIを開く
            PacketHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(
                    () -> (ServerPlayer) player
                ),
                new OpenDNAScannerScreenPacket(pos, scannerBE.getRegisteredPlayers())
            );
            return InteractionResult.SUCCESS;
            
        } else if (currentState == DNAScannerState.IDLE) {
            // 使用モード：DNA認証
            String nameToMatch = player.m_36316_().getName();
            // Matching ignores case, so a stored "Steve" admits "steve". The loop stops at the
            // first match, and an empty list denies everyone except the creative case below.
            boolean isRegistered = false;
            
            // クリエイティブモードかつ手に物を持っていない場合は登録の有無に関係なく認証する
            if (player.m_7500_() && stack.m_41619_()) {
                isRegistered = true;
            } else {
                // 通常の登録者リストの確認
                for (String registeredName : scannerBE.getRegisteredPlayers()) {
                    if (registeredName.equalsIgnoreCase(nameToMatch)) {
                        isRegistered = true;
                        break;
                    }
                }
            }
            
            if (isRegistered) {
                // 登録済み：ドアを開く
                level.m_7731_(pos, 
                    state.m_61124_(SCANNER_STATE, DNAScannerState.OPENING), 3);
                // Passing the old state works because only SCANNER_STATE differs, so the facing
                // and the support position are the same.
                updateNeighbours(state, level, pos);
                level.m_5594_(null, pos, 
                    SCPfoundationmcprops.DNA_SCANNER_APPROVED.get(), 
                    SoundSource.BLOCKS, 1.0f, 1.0f);
                // The 20 is the delay handed over with this block before m_213897_ returns it to
                // IDLE.
                level.m_186460_(pos, this, 20);
            } else {
                // 未登録：エラーサウンド
                level.m_7731_(pos, 
                    state.m_61124_(SCANNER_STATE, DNAScannerState.CLOSING), 3);
                // No neighbour update is sent on denial, because IDLE and CLOSING both give a
                // signal of 0.
                level.m_5594_(null, pos, 
                    SCPfoundationmcprops.DNA_SCANNER_DENIED.get(), 
                    SoundSource.BLOCKS, 1.0f, 1.0f);
                level.m_186460_(pos, this, 20);
            }
            
            return InteractionResult.SUCCESS;
        }

        // 上記以外（アニメーション中など）はクリック処理をスキップ
        return InteractionResult.PASS;
    
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        var scannerState = state.m_61143_(SCANNER_STATE);
        // WAITING and IDLE are left alone, so a screwdriver switch to WAITING during the delay is
        // not undone.
        if (scannerState == DNAScannerState.OPENING || scannerState == DNAScannerState.CLOSING) {
            BlockState idleState = state.m_61124_(SCANNER_STATE, DNAScannerState.IDLE);
            level.m_7731_(pos, idleState, 3);
            updateNeighbours(idleState, level, pos);
        }
    }
    
    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        // The first call reaches the scanner's own neighbours, and the second reaches those of the
        // support block, one step opposite the facing.
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(state.m_61143_(f_54117_).m_122424_()), this);
    }
    
    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }
    
    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(SCANNER_STATE) == DNAScannerState.OPENING ? 15 : 0;
    }
    
    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The signal goes only toward the facing direction: a NORTH-facing scanner in OPENING
        // returns 15 for NORTH and 0 for the other five sides.
        return state.m_61143_(f_54117_) == direction ? m_6378_(state, level, pos, direction) : 0;
    }
    
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The scanner survives only while the block one step opposite the facing passes m_60783_
        // on its side that points back at the scanner.
        Direction direction = state.m_61143_(f_54117_);
        BlockPos blockpos = pos.m_121945_(direction.m_122424_());
        return level.m_8055_(blockpos).m_60783_(level, blockpos, direction);
    }
    
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, 
                             LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change on the support side is checked. If support is lost, the scanner becomes
        // the default state of Blocks.f_50016_.
        return direction == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, pos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, 
                             CollisionContext context) {
        Direction facing = state.m_61143_(f_54117_);
        // The box hugs the support. Facing NORTH puts the support to the south, at higher z, so
        // SHAPE_Z16 (z 14.5 to 16) is used. default only covers UP and DOWN, which the horizontal
        // facing never holds.
        return switch (facing) {
            case NORTH -> SHAPE_Z16;  // FACING.NORTH -> SOUTH座標
            case SOUTH -> SHAPE_Z0;   // FACING.SOUTH -> NORTH座標
            case WEST -> SHAPE_X16;   // FACING.WEST -> EAST座標
            case EAST -> SHAPE_X0;    // FACING.EAST -> WEST座標
            default -> SHAPE_Z16;
        };
    }
}
