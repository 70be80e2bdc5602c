// Stand-in global property store for the Mixin library: a plain map, as the loaders keep one in the game.
package stubs.mixin;

import java.util.*;
import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class AgentGlobalProperties implements IGlobalPropertyService {
    private final Map<IPropertyKey, Object> map = Collections.synchronizedMap(new HashMap<>());

    record Key(String name) implements IPropertyKey {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }
    public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }
    public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(map.getOrDefault(key, def), null); }
}
