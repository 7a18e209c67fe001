/*
 * Registers a hold-to-fire energy weapon. m_7203_ reads or initialises an "energy" count on the
 * stack, spends one unit and starts the hold. m_5551_ then fires by passing the remaining use
 * ticks to shootlaser, which scales damage by hold time using the 8000-tick duration from m_8105_
 * and the 30-tick ramp in getPullProgress. An entity ray-cast is tried first, and a block is
 * looked for only on a miss.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Random;
import java.util.function.Predicate;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LaserPistol extends ProjectileWeaponItem
{
	public static final RegistrySupplier<Item> LASER_PISTOL = AgapeSpaceMod.ITEMS.register("laser_pistol", () -> new LaserPistol(new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
	
	// Init function, mainly to make sure all references to this class initializes this class
	public static void init() { }
	
	public LaserPistol(Properties properties)
	{
		super(properties);
	}
	
	@Override
	public Predicate<ItemStack> m_6437_()
	{
		return LaserPistol.NO_PROJECTILES;
	}

	@Override
	public int m_6615_()
	{
		return 12;
	}

	public static final Predicate<ItemStack> NO_PROJECTILES = (stack) ->
	{
		return false;
	};
	
	public int m_8105_(ItemStack itemStack) {
		// shootlaser works out the held ticks as 8000 minus the remaining ticks, so these two
		// 8000s must stay equal.
		return 8000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player user, InteractionHand hand)
	{
		ItemStack itemStack = user.m_21120_(hand);
		CompoundTag tag = itemStack.m_41784_();
		
		// A stack with no "energy" entry starts at 100, and that default is written back before
		// use.
		int energy = 100;
		if(tag.m_128441_("energy"))
		{
			energy = tag.m_128451_("energy");
		}
		else
		{
			tag.m_128405_("energy", energy);
			itemStack.m_41751_(tag);
		}
		
		boolean hasEnergy = energy > 0;

		// When user.m_7500_() is true, use starts even at 0 energy, and energy then stays at 0
		// instead of going negative.
		if (user.m_7500_() || hasEnergy)
		{
			user.m_6672_(hand);
			
			if(energy > 0)
				energy--;
			
			itemStack.m_41721_(itemStack.m_41773_() + 2);
			
			tag.m_128405_("energy", energy);
			itemStack.m_41751_(tag);
			
			return InteractionResultHolder.m_19096_(itemStack);
		}
		else
		{
			return InteractionResultHolder.m_19100_(itemStack);
		}
	}

	@Override
	public UseAnim m_6164_(ItemStack itemStack)
	{
		return UseAnim.BOW;
	}
	
	public static float getPullProgress(int useTicks) {
		float f = (float)useTicks / 30.0F;
		if (f > 1.0F) {
			f = 1.0F;
		}

		return f;
	}
	
	public static void beam_hit_particles(Vec3 hp, Level world, Random random)
	{
		for(int k = 0; k < 4; ++k) {
			world.m_7106_(
					ParticleTypes.f_123756_,
					hp.f_82479_ + random.nextDouble() * 0.1,
					hp.f_82480_ + random.nextDouble() * 0.1,
					hp.f_82481_ + random.nextDouble() * 0.1,
					random.nextDouble() * 0.1,
					random.nextDouble() * 0.1,
					random.nextDouble() * 0.1);
		}
	}
	
	void shootlaser(LivingEntity user, Level world, ItemStack stack, int remainingUseTicks)
	{
		if (user instanceof Player)
		{
			Player playerEntity = (Player) user;

			Vec3 lookVec = user.m_20252_( 1 );
			Vec3 eyePos = user.m_20299_( 0.0f );

			// The search box is the user's bounding box stretched 1000 units along the look
			// direction and grown by 1 on every side, and only entities inside it are tested.
			AABB box = user.m_142469_().m_82369_( lookVec.m_82490_( 1000 ) ).m_82377_( 1.0D, 1.0D, 1.0D );
			
			// The ray runs 1000 units from the eye, and the last argument is the squared reach.
			// Candidates must fail m_5833_ and pass m_6087_.
			EntityHitResult hit = ProjectileUtil.m_37287_( user, eyePos, eyePos.m_82549_( lookVec.m_82490_( 1000 ) ), box,
					entity -> !entity.m_5833_() && entity.m_6087_(), 1000 * 1000 );

			// Play sound from the player
			float pitchBoost = 1.0F;
			// Pitch is 1/(r*0.4+1.2)+0.5 with r in [0,1), which gives a value between about 1.125
			// and 1.333.
			world.m_6263_( (Player) null, playerEntity.m_20185_(), playerEntity.m_20186_(), playerEntity.m_20189_(), AgapeSpaceMod.SOUND_EVENT_BEAM, SoundSource.NEUTRAL, 1.0F,
					1.0F / (random.nextFloat() * 0.4F + 1.2F) + pitchBoost * 0.5F);

			if ( hit != null )
			{
				Entity hitEntity = hit.m_82443_();

				Vec3 hp = hit.m_82450_();

				// Held for 15 ticks: remaining is 7985, progress is 0.5 and damage is 6. Holding
				// for 30 ticks or more gives the maximum of 8.
				float dmg = 4.0F + (getPullProgress( 8000 - remainingUseTicks ) * 4.0F);

				hitEntity.m_6469_(DamageSource.f_19319_, dmg);

				beam_hit_particles( hp, world, random );

				return;
			}
			else
			{

				// With no entity hit, a separate pick out to 100 units looks for a block, and
				// particles appear only on a BLOCK result.
				HitResult hitResult = playerEntity.m_19907_(100.0D, 0.0F, false);

				switch ( hitResult.m_6662_() )
				{
					case BLOCK:
						beam_hit_particles( hitResult.m_82450_(), world, random );
						break;

					default:
						break;
				}
			}
		}			
	}
	
	/**
	 * One Random per item instance, shared by the pitch and particle calls.
	 */
	Random random = new Random();
	
	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity user, int remainingUseTicks)
	{
		shootlaser( user, world, stack, remainingUseTicks );
	}
}
