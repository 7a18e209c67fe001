// Stand-in for Mixin's weaving: a Java agent that applies a mod's mixin config at class load (only @Inject at HEAD/TAIL, @ModifyArg of a call's last argument, @Shadow and @Accessor).
package org.spongepowered.asm.launch;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MixinAgent implements ClassFileTransformer {
	private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
	private static final String MODIFY_ARG = "Lorg/spongepowered/asm/mixin/injection/ModifyArg;";
	private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
	private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
	private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
	private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
	private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

	/** Target class (internal name) to the mixins (internal names) that apply to it. */
	private final Map<String, List<String>> targets = new HashMap<>();
	/** Mixin class to its refmap entries: name in the mixin to "Lowner;name(desc)". */
	private final Map<String, Map<String, String>> refmap = new HashMap<>();

	/** The mixin configs are those a manifest on the classpath declares in MixinConfigs, separated by ',', as Forge reads a mod's. */
	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinAgent agent = new MixinAgent();
		for (URL manifest : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF")))
			try (InputStream in = manifest.openStream()) {
				String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
				if (configs != null) for (String config : configs.split(",")) agent.load(config);
			}
		inst.addTransformer(agent);
	}

	private static JsonObject json(String resource) throws Exception {
		try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
		}
	}

	private void load(String config) throws Exception {
		JsonObject cfg = json(config);
		if (cfg == null) throw new IllegalStateException("mixin config not found: " + config);
		JsonObject refs = cfg.has("refmap") ? json(cfg.get("refmap").getAsString()) : null;
		String pkg = cfg.get("package").getAsString().replace('.', '/') + "/";
		// Both the "mixins" and "client" lists are woven in every process and any "server" list is
		// ignored, unlike Mixin, which applies "client" mixins only on the client side and also
		// reads "server".
		for (String side : new String[] {"mixins", "client"}) {
			if (!cfg.has(side)) continue;
			for (JsonElement e : cfg.getAsJsonArray(side)) {
				String mixin = pkg + e.getAsString().replace('.', '/');
				Map<String, String> names = new HashMap<>();
				if (refs != null && refs.getAsJsonObject("mappings").has(mixin))
					for (Map.Entry<String, JsonElement> m : refs.getAsJsonObject("mappings").getAsJsonObject(mixin).entrySet())
						names.put(m.getKey(), m.getValue().getAsString());
				refmap.put(mixin, names);
				ClassNode node = read(ClassLoader.getSystemResourceAsStream(mixin + ".class"));
				for (Object t : (List<?>) annotation(node.invisibleAnnotations, node.visibleAnnotations, MIXIN).get("value"))
					targets.computeIfAbsent(((Type) t).getInternalName(), k -> new ArrayList<>()).add(mixin);
			}
		}
	}

	private static ClassNode read(InputStream in) throws Exception {
		try (in) {
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, ClassReader.EXPAND_FRAMES);
			return node;
		}
	}

	private static Map<String, Object> annotation(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
		for (List<AnnotationNode> list : Arrays.asList(invisible, visible))
			if (list != null)
				for (AnnotationNode a : list)
					if (a.desc.equals(desc)) {
						Map<String, Object> values = new HashMap<>();
						for (int i = 0; a.values != null && i < a.values.size(); i += 2)
							values.put((String) a.values.get(i), a.values.get(i + 1));
						return values;
					}
		return null;
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> cls, ProtectionDomain pd, byte[] bytes) {
		List<String> mixins = targets.get(name);
		if (mixins == null) return null;
		try {
			ClassNode target = new ClassNode();
			new ClassReader(bytes).accept(target, ClassReader.EXPAND_FRAMES);
			for (String mixin : mixins)
				apply(target, mixin, loader == null ? ClassLoader.getSystemClassLoader() : loader);
			ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
			target.accept(w);
			return w.toByteArray();
		} catch (Throwable t) {
			System.err.println("Mixin apply failed for " + name + ": " + t);
			t.printStackTrace();
			return null;
		}
	}

	private void apply(ClassNode target, String mixinName, ClassLoader loader) throws Exception {
		Map<String, String> refs = refmap.get(mixinName);
		String simple = mixinName.substring(mixinName.lastIndexOf('/') + 1);
		ClassNode raw = read(loader.getResourceAsStream(mixinName + ".class"));
		Map<String, String> mapping = new HashMap<>();
		mapping.put(mixinName, target.name);
		for (MethodNode m : raw.methods)
			if (!m.name.startsWith("<") && annotation(m.invisibleAnnotations, m.visibleAnnotations, SHADOW) == null)
				mapping.put(mixinName + "." + m.name + m.desc, "mixin$" + simple + "$" + m.name);
		ClassNode mixin = new ClassNode();
		new ClassReader(bytes(raw)).accept(new ClassRemapper(mixin, new SimpleRemapper(mapping)), ClassReader.EXPAND_FRAMES);

		if ((raw.access & Opcodes.ACC_INTERFACE) != 0) {
			target.interfaces.add(mixinName);
			for (MethodNode m : raw.methods) {
				Map<String, Object> acc = annotation(m.invisibleAnnotations, m.visibleAnnotations, ACCESSOR);
				if (acc == null) continue;
				String field = refs.getOrDefault((String) acc.get("value"), (String) acc.get("value"));
				// The generated method always reads the field, even for a void accessor taking one
				// argument, unlike Mixin, which makes such an accessor write the field.
				MethodNode g = new MethodNode(Opcodes.ACC_PUBLIC, m.name, m.desc, null, null);
				g.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
				g.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, target.name, field, Type.getReturnType(m.desc).getDescriptor()));
				g.instructions.add(new InsnNode(Type.getReturnType(m.desc).getOpcode(Opcodes.IRETURN)));
				target.methods.add(g);
			}
			return;
		}
		for (FieldNode f : mixin.fields)
			if (annotation(f.invisibleAnnotations, f.visibleAnnotations, SHADOW) == null)
				target.fields.add(f);
		for (MethodNode m : mixin.methods) {
			if (m.name.startsWith("<") || annotation(m.invisibleAnnotations, m.visibleAnnotations, SHADOW) != null) continue;
			target.methods.add(m);
			Map<String, Object> modify = annotation(m.invisibleAnnotations, m.visibleAnnotations, MODIFY_ARG);
			Map<String, Object> inject = modify != null ? modify : annotation(m.invisibleAnnotations, m.visibleAnnotations, INJECT);
			if (inject == null) continue;
			Object atValue = inject.get("at");
			AnnotationNode atNode = (AnnotationNode) (atValue instanceof List<?> l ? l.get(0) : atValue);
			String at = (String) atNode.values.get(atNode.values.indexOf("value") + 1);
			String invoked = modify == null ? null : (String) atNode.values.get(atNode.values.indexOf("target") + 1);
			boolean cancellable = Boolean.TRUE.equals(inject.get("cancellable"));
			for (Object method : (List<?>) inject.get("method")) {
				String ref = refs.getOrDefault((String) method, (String) method);
				ref = ref.substring(ref.indexOf(';') + 1);
				int paren = ref.indexOf('(');
				String mname = paren < 0 ? ref : ref.substring(0, paren);
				String mdesc = paren < 0 ? null : ref.substring(paren);
				if (modify != null) modifyArg(target, find(target, mname, mdesc), m, refs.getOrDefault(invoked, invoked));
				else inject(target, find(target, mname, mdesc), m, at, cancellable);
			}
		}
	}

	private static byte[] bytes(ClassNode node) {
		ClassWriter w = new ClassWriter(0);
		node.accept(w);
		return w.toByteArray();
	}

	/** The target method, which the target class must declare itself, as Mixin requires. */
	private static MethodNode find(ClassNode target, String name, String desc) {
		for (MethodNode m : target.methods)
			if (m.name.equals(name) && (desc == null || m.desc.equals(desc))) return m;
		throw new IllegalStateException(target.name + " has no method " + name);
	}

	private static int loadArgs(InsnList list, String desc, int slot) {
		for (Type t : Type.getArgumentTypes(desc)) {
			list.add(new VarInsnNode(t.getOpcode(Opcodes.ILOAD), slot));
			slot += t.getSize();
		}
		return slot;
	}

	/** Each call in the method to the invoked method ("Lowner;name(desc)") passes its last argument through the handler first. */
	private static void modifyArg(ClassNode target, MethodNode into, MethodNode handler, String invoked) {
		// The handler always receives the call's last argument and the index attribute is ignored,
		// unlike Mixin, which modifies the argument at that index.
		for (AbstractInsnNode i : into.instructions.toArray())
			if (i instanceof MethodInsnNode call && invoked.equals("L" + call.owner + ";" + call.name + call.desc)) {
				InsnList code = new InsnList();
				code.add(new VarInsnNode(Opcodes.ALOAD, 0));
				code.add(new InsnNode(Opcodes.SWAP));
				code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, target.name, handler.name, handler.desc, false));
				into.instructions.insertBefore(call, code);
			}
	}

	private static void inject(ClassNode target, MethodNode into, MethodNode handler, String at, boolean cancellable) {
		boolean isStatic = (into.access & Opcodes.ACC_STATIC) != 0;
		Type ret = Type.getReturnType(into.desc);
		String ciType = ret.getSort() == Type.VOID ? CI : CIR;
		int ciSlot = into.maxLocals;
		InsnList code = new InsnList();
		code.add(new TypeInsnNode(Opcodes.NEW, ciType));
		code.add(new InsnNode(Opcodes.DUP));
		code.add(new LdcInsnNode(into.name));
		code.add(new InsnNode(cancellable ? Opcodes.ICONST_1 : Opcodes.ICONST_0));
		code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, ciType, "<init>", "(Ljava/lang/String;Z)V", false));
		code.add(new VarInsnNode(Opcodes.ASTORE, ciSlot));
		if (!isStatic) code.add(new VarInsnNode(Opcodes.ALOAD, 0));
		if (Type.getArgumentTypes(handler.desc).length > 1) loadArgs(code, into.desc, isStatic ? 0 : 1);
		code.add(new VarInsnNode(Opcodes.ALOAD, ciSlot));
		boolean handlerStatic = (handler.access & Opcodes.ACC_STATIC) != 0;
		code.add(new MethodInsnNode(handlerStatic ? Opcodes.INVOKESTATIC : Opcodes.INVOKESPECIAL, target.name, handler.name, handler.desc, false));
		// Cancellation is checked only for HEAD injections, unlike Mixin, which returns early
		// after a cancelled callback at any injection point.
		if (cancellable && at.equals("HEAD")) {
			LabelNode go = new LabelNode();
			code.add(new VarInsnNode(Opcodes.ALOAD, ciSlot));
			code.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
			code.add(new JumpInsnNode(Opcodes.IFEQ, go));
			if (ret.getSort() != Type.VOID) {
				code.add(new VarInsnNode(Opcodes.ALOAD, ciSlot));
				code.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
				unbox(code, ret);
			}
			code.add(new InsnNode(ret.getOpcode(Opcodes.IRETURN)));
			code.add(go);
			code.add(new FrameNode(Opcodes.F_NEW, 0, null, 0, null));
			((FrameNode) code.getLast()).local = initialLocals(target, into, isStatic);
			((FrameNode) code.getLast()).stack = new ArrayList<>();
		}
		into.maxLocals = ciSlot + 1;
		if (at.equals("HEAD")) {
			into.instructions.insert(code);
			return;
		}
		// Any point other than HEAD, including RETURN, is placed only before the method's last
		// return instruction, unlike Mixin, whose RETURN point injects before every return.
		AbstractInsnNode last = into.instructions.getLast();
		while (last != null && !(last.getOpcode() >= Opcodes.IRETURN && last.getOpcode() <= Opcodes.RETURN))
			last = last.getPrevious();
		into.instructions.insertBefore(last, code);
	}

	private static List<Object> initialLocals(ClassNode target, MethodNode m, boolean isStatic) {
		List<Object> locals = new ArrayList<>();
		if (!isStatic) locals.add(target.name);
		for (Type t : Type.getArgumentTypes(m.desc)) {
			switch (t.getSort()) {
				case Type.BOOLEAN, Type.BYTE, Type.CHAR, Type.SHORT, Type.INT -> locals.add(Opcodes.INTEGER);
				case Type.FLOAT -> locals.add(Opcodes.FLOAT);
				case Type.LONG -> locals.add(Opcodes.LONG);
				case Type.DOUBLE -> locals.add(Opcodes.DOUBLE);
				case Type.ARRAY -> locals.add(t.getDescriptor());
				default -> locals.add(t.getInternalName());
			}
		}
		return locals;
	}

	private static void unbox(InsnList code, Type ret) {
		String box = switch (ret.getSort()) {
			case Type.BOOLEAN -> "java/lang/Boolean";
			case Type.CHAR -> "java/lang/Character";
			case Type.BYTE -> "java/lang/Byte";
			case Type.SHORT -> "java/lang/Short";
			case Type.INT -> "java/lang/Integer";
			case Type.FLOAT -> "java/lang/Float";
			case Type.LONG -> "java/lang/Long";
			case Type.DOUBLE -> "java/lang/Double";
			default -> null;
		};
		if (box == null) {
			code.add(new TypeInsnNode(Opcodes.CHECKCAST, ret.getSort() == Type.ARRAY ? ret.getDescriptor() : ret.getInternalName()));
			return;
		}
		code.add(new TypeInsnNode(Opcodes.CHECKCAST, box));
		code.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, box, ret.getClassName() + "Value", "()" + ret.getDescriptor(), false));
	}
}
