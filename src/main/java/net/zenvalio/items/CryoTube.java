/*
 * Defines mob-carrying tube items. Using an empty "cryo_tube" near a villager, piglin, sheep or
 * cow removes the first such entity found and returns a filled tube of the matching kind, with the
 * mob's age (and a sheep's colour) in its tag. Using a filled tube spawns a new entity at the
 * player's position according to entity_id, restores the stored values and shrinks the held stack
 * by one. Each static supplier fixes which entity_id a filled tube carries.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.mobs.EuropaFishA;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CryoTube extends Item {

    /**
     * This string picks the release branch. An id with no case in the switch spawns nothing but
     * still uses up the tube.
     */
    public String entity_id;

    public CryoTube(Properties settings, String entid){
        super(settings);
        entity_id = entid;
    }

    public void AttachEntity(LivingEntity entity){
    }
    
    public static RegistrySupplier<Item> CreateCryoTube(String name, String code){
        RegistrySupplier<Item> item = AgapeSpaceMod.ITEMS.register(name, () -> new CryoTube(new Properties().m_41487_(1).m_41491_(AgapeSpaceMod.ZENVALIO_TAB), code));
        return item;
    }

    /**
     * These registrations run when the class loads; the empty init() exists only to trigger that
     * loading.
     */
    static final RegistrySupplier<Item> CRYO_TUBE = CreateCryoTube("cryo_tube", "");

    static final RegistrySupplier<Item> CRYO_VILLAGER = CreateCryoTube("cryo_villager", "villager");
    static final RegistrySupplier<Item> CRYO_COW = CreateCryoTube("cryo_cow", "cow");
    static final RegistrySupplier<Item> CRYO_SHEEP = CreateCryoTube("cryo_sheep", "sheep");
    static final RegistrySupplier<Item> CRYO_PIGLIN = CreateCryoTube("cryo_piglin", "piglin");

    public static void init(){
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand){

        // an empty tube captures the first supported mob within 2 blocks
        if(player.m_21120_(hand).m_41720_() == CRYO_TUBE.get()){
            // The box reaches 2 blocks each way from the player and leaves the player out. Only
            // the first supported entity in list order is taken, and the loop returns at once.
            List<Entity> ents = world.m_45933_(player, new AABB(player.m_20182_().m_82520_(-2, -2, -2), player.m_20182_().m_82520_(2, 2, 2)));
            for(int i = 0; i < ents.size(); i++){
                Entity ent = ents.get(i);
                if(ent instanceof Villager){
                    player.m_6330_(SoundEvents.f_12507_, SoundSource.PLAYERS, 1f, 1f);
                    Villager villager = (Villager)ent;
                    // The age is stored as a plain int and handed back unchanged to m_146762_ on
                    // release.
                    int age = villager.m_146764_();
                    ItemStack newStack = new ItemStack(CRYO_VILLAGER.get(), 1);
                    CompoundTag tag = new CompoundTag();
                    tag.m_128405_("age", age);
                    newStack.m_41751_(tag);
                    // The mob is removed with the DISCARDED reason, and the returned stack takes
                    // the place of the held empty tube.
                    villager.m_142687_(Entity.RemovalReason.DISCARDED);
                    return new InteractionResultHolder(InteractionResult.SUCCESS, newStack);
                }else if(ent instanceof Piglin){
                    player.m_6330_(SoundEvents.f_12244_, SoundSource.NEUTRAL, 1f, 1f);
                    Piglin piglin = (Piglin)ent;
                    // A piglin's age is always written as 0, and the piglin release branch never
                    // reads it back.
                    int age = 0;
                    ItemStack newStack = new ItemStack(CRYO_PIGLIN.get(), 1);
                    CompoundTag tag = new CompoundTag();
                    tag.m_128405_("age", age);
                    newStack.m_41751_(tag);
                    piglin.m_142687_(Entity.RemovalReason.DISCARDED);
                    return new InteractionResultHolder(InteractionResult.SUCCESS, newStack);
                }else if(ent instanceof Sheep){
                    player.m_6330_(SoundEvents.f_12343_, SoundSource.NEUTRAL, 1f, 1f);
                    Sheep sheep = (Sheep)ent;
                    int age = sheep.m_146764_();
                    ItemStack newStack = new ItemStack(CRYO_SHEEP.get(), 1);
                    CompoundTag tag = new CompoundTag();
                    tag.m_128405_("age", age);
                    // The colour is stored as its DyeColor id and restored with DyeColor.m_41053_.
                    tag.m_128405_("color", sheep.m_29874_().m_41060_());
                    newStack.m_41751_(tag);
                    sheep.m_142687_(Entity.RemovalReason.DISCARDED);
                    return new InteractionResultHolder(InteractionResult.SUCCESS, newStack);
                }else if(ent instanceof Cow && ent.m_6095_() == EntityType.f_20557_){
                    player.m_6330_(SoundEvents.f_11832_, SoundSource.NEUTRAL, 1f, 1f);
                    Cow cow = (Cow)ent;
                    int age = cow.m_146764_();
                    ItemStack newStack = new ItemStack(CRYO_COW.get(), 1);
                    CompoundTag tag = new CompoundTag();
                    tag.m_128405_("age", age);
                    newStack.m_41751_(tag);
                    cow.m_142687_(Entity.RemovalReason.DISCARDED);
                    return new InteractionResultHolder(InteractionResult.SUCCESS, newStack);
                }
            }
            // When no supported mob is nearby, the tube is returned unchanged, still reported as
            // SUCCESS.
            return new InteractionResultHolder(InteractionResult.SUCCESS, player.m_21120_(hand));
        }

        // Only filled tubes reach this point. A missing tag or a missing "age" key leaves age at
        // 0.
        CompoundTag tag = player.m_21120_(hand).m_41783_();
        int age = 0;
        if(tag != null && tag.m_128441_("age")){
            age = tag.m_128451_("age");
        }

        switch(entity_id){
            case "villager":
                Villager spawned = EntityType.f_20492_.m_20615_(world);
                spawned.m_146762_(age);
                Vec3 pos = player.m_20182_();
                spawned.m_19890_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0f, 0.0f);
                world.m_7967_(spawned);
                break;
            case "sheep":
                Sheep spawnedSheep = EntityType.f_20520_.m_20615_(world);
                spawnedSheep.m_146762_(age);
                int color = 0;
                if(tag != null && tag.m_128441_("color")){
                    color = tag.m_128451_("color");
                }
                // A missing "color" key falls back to id 0.
                spawnedSheep.m_29855_(DyeColor.m_41053_(color));
                pos = player.m_20182_();
                spawnedSheep.m_19890_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0f, 0.0f);
                world.m_7967_(spawnedSheep);
                break;
            case "piglin":
                Piglin spawnedPiglin = EntityType.f_20511_.m_20615_(world);
                pos = player.m_20182_();
                spawnedPiglin.m_19890_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0f, 0.0f);
                world.m_7967_(spawnedPiglin);
                break;
            case "europa_fish_a":
                EuropaFishA spawnedFish = EuropaFishA.EUROPA_FISH_A.get().m_20615_(world);
                pos = player.m_20182_();
                spawnedFish.m_19890_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0f, 0.0f);
                world.m_7967_(spawnedFish);
                break;
            case "cow":
                Cow spawnedCow = EntityType.f_20557_.m_20615_(world);
                spawnedCow.m_146762_(age);
                pos = player.m_20182_();
                spawnedCow.m_19890_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0f, 0.0f);
                world.m_7967_(spawnedCow);
                break;
        }

        // The shrink happens after the switch even when no case matched, so any filled tube is
        // used up.
        player.m_21120_(hand).m_41774_(1);

        // The held stack has already been shrunk, so for this single-item stack it is usually
        // empty.
        return new InteractionResultHolder(InteractionResult.SUCCESS, player.m_21120_(hand));
    }
}
