/*
 * Loads a per-channel XML rule set that rewrites incoming message codes and pushes configuration
 * values into channel variables and the TurboConfig store. In a development build, init uses a
 * file on external storage if that file exists; otherwise it uses a raw resource named
 * eaglet_adaptor. ConfigParser walks the matching channel elements and turns each variable or
 * function element into a handler looked up by type name in DeclareRegistry; each handler writes
 * itself into a shared AdaptorConfig. The result is kept in one static field, and redirectMessage
 * consults its functions for each Message, returning the original what value when no rule applies
 * or nothing was loaded.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class EagletAdaptor
{
    /**
     * Set by the first load that produces a config, and both loaders return it unchanged after
     * that. While this is null, or its name is null, redirectMessage passes every code through.
     */
    private static AdaptorConfig config;

    /**
     * Contract for handlers built from variable elements: setParam receives the name and value
     * attributes, then apply registers the result in the config.
     */
    public interface VariableConfigAction
    {
        void apply(AdaptorConfig adaptorConfig);
        void setParam(String name, String val);
    }

    /**
     * A function entry whose int value is the message code to use instead; redirectMessage casts
     * every function it finds to this type.
     */
    static interface IntSource extends NamedEntry
    {
        int getIntValue();
    }

    /**
     * Supplies the key under which an entry is stored in AdaptorConfig's function map.
     */
    static interface NamedEntry
    {
        String getName();
    }

    /**
     * Contract for handlers built from function elements: setParam is called once per child
     * element in document order, then apply runs once.
     */
    static interface ConfigAction
    {
        void apply(AdaptorConfig config);
        void setParam(String name, String val);
    }

    /**
     * Marks string variables produced by FunctionConfig, which only StringFuncConfigSetter
     * accepts.
     */
    interface StringFuncSource extends StringValueSource
    {
    }

    interface StringValueSource extends NamedVariable
    {
        String getStringValue();
    }

    /**
     * Supplies the key under which a variable is stored in AdaptorConfig's variable map.
     */
    interface NamedVariable
    {
        String getName();
    }

    /**
     * Marks string variables produced by StringVariable; only ConfigSetter accepts these, so the
     * two setters never write each other's values.
     */
    interface StringVariableSource extends StringValueSource
    {
    }

    interface IntVariableSource extends NamedVariable
    {
        int getIntValue();
    }

    /**
     * Creates the variable handler registered under the given type name. When the type is unknown
     * or creation fails, action stays null and both calls do nothing.
     */
    public static class VariableLoader
    {
        VariableConfigAction action;

        public VariableLoader(String name)
        {
            this.action = (VariableConfigAction) DeclareRegistry.createInstance(name);
        }

        void apply(AdaptorConfig config)
        {
            if (action != null)
                action.apply(config);
        }

        void setParam(String key, String value)
        {
            if (action != null)
                action.setParam(key, value);
        }
    }

    /**
     * Wraps function handlers the same way VariableLoader wraps variable handlers, tolerating a
     * null action; the handler is looked up by the function element's name attribute.
     */
    static class ActionWrapper
    {
        ConfigAction action;

        public ActionWrapper(String name)
        {
            this.action = (ConfigAction) DeclareRegistry.createInstance(name);
        }

        void apply(AdaptorConfig config)
        {
            if (action != null)
                action.apply(config);
        }

        void setParam(String key, String value)
        {
            if (action != null)
                action.setParam(key, value);
        }
    }

    /**
     * Handler for type int. It registers a variable whose value is read live from the channel
     * variable of the same name, and seeds that channel variable with the configured number.
     */
    public static class IntVariable implements VariableConfigAction
    {
        NamedVariable variable;
        int value;

        protected IntVariable()
        {}

        public void apply(AdaptorConfig config)
        {
            config.addVariable(variable);
            // Writes the number, then reads it back with default 0, so the log shows both the
            // requested value and the value the channel variable now holds.
            AutoMainThread.setChannelVariable(variable.getName(), value);
            int new_value = AutoMainThread.getChannelVariable(variable.getName(), 0);

            log(variable.getName() + "=" + value + "," + new_value);
        }

        public void setParam(String key, final String value)
        {

            if ("name".equals(key))
            {
                // getIntValue queries the channel variable on every call, so a condition built on
                // this variable sees later changes, not the value at parse time.
                variable = new IntVariableSource()
                {
                    public String getName()
                    {
                        return value;
                    }

                    public int getIntValue()
                    {
                        return AutoMainThread.getChannelVariable(getName(), 0);
                    }
                };
            }
            else if ("value".equals(key))
            {
                // Integer.valueOf throws NumberFormatException on non-numeric text; parseDom
                // catches it and stops parsing, keeping whatever was already added.
                this.value = Integer.valueOf(value);
            }
        }
    }

    /**
     * Registered as UiCfg in development builds only. It stores a name/value pair that
     * ConfigSetter later writes through TurboConfig's setString.
     */
    public static class StringVariable implements VariableConfigAction
    {
        String name;
        String value;

        protected StringVariable()
        {}

        public void apply(AdaptorConfig config)
        {
            // The anonymous source reads the fields when called, so it reports whatever name and
            // value hold at that moment.
            config.addVariable(new StringVariableSource()
            {
                public String getName()
                {
                    return name;
                }

                public String getStringValue()
                {
                    return value;
                }
            });
        }

        public void setParam(String key, String value)
        {

            if ("name".equals(key))
            {
                this.name = value;
            }
            else if ("value".equals(key))
            {
                this.value = value;
            }
        }
    }

    /**
     * Registered as FnCfg in development builds. It matches StringVariable except that its source
     * is a StringFuncSource, which routes it to StringFuncConfigSetter instead of ConfigSetter.
     */
    public static class FunctionConfig extends StringVariable{
        protected FunctionConfig(){

        }

        @Override
        public void apply(AdaptorConfig config) {
            config.addVariable(new StringFuncSource() {
                @Override
                public String getName() {
                    return FunctionConfig.this.name;
                }

                @Override
                public String getStringValue() {
                    return FunctionConfig.this.value;
                }
            });
        }
    }

    /**
     * Function redirect_if picks the direct target when the named int variable equals 1 and the
     * else target otherwise, evaluated on every redirected message. Example: with condition value
     * 0 and else ACTIVITY_STOP, the origin resolves to code 4.
     */
    static class IfRedirect extends RedirectAction
    {
        IntVariableSource condition;
        String conditionName;
        String elseTarget;

        public void apply(AdaptorConfig config)
        {
            // The condition variable is looked up only at this point, so its variable element must
            // come earlier in the channel than this function; variables are added as parsing
            // reaches them.
            this.condition = (IntVariableSource)config.getVariable(conditionName);
            super.apply(config);
        }

        public void setParam(String key, String val)
        {
            // Overridden so that a direct parameter only stores the target and does not replace
            // the conditional entry with RedirectAction's plain one.
            if ("direct".equals(key))
            {
                this.direct = val;
            }
            else if ("if".equals(key))
            {
                this.conditionName = val;
                entry = new IntSource()
                {
                    public int getIntValue()
                    {
                        int value = condition.getIntValue();
                        log("if_condition: " + condition.getName() + "=" + value);
                        // Any value other than exactly 1 takes the else branch.
                        String target = value == 1 ? IfRedirect.this.direct : IfRedirect.this.elseTarget;
                        // codeOf throws IllegalArgumentException when the chosen target name is
                        // not in MessageCodes.
                        return MessageCodes.codeOf(target);
                    }

                    public String getName()
                    {
                        return IfRedirect.this.origin;
                    }
                };
            }
            else if ("else".equals(key))
            {
                this.elseTarget = val;
            }
            else
            {
                super.setParam(key, val);
            }
        }
    }

    /**
     * Function redirect maps an origin message name to a fixed direct message name. Example:
     * origin ACTIVITY_PAUSE with direct NULL stores an entry under ACTIVITY_PAUSE that yields -1.
     */
    static class RedirectAction implements ConfigAction
    {
        NamedEntry entry;
        String direct;
        String origin;

        public void apply(AdaptorConfig config)
        {
            // The entry's name is read here, after all parameters are set, so origin and direct
            // may appear in either order.
            config.addFunction(entry);
        }

        public void setParam(String key, String val)
        {

            if ("origin".equals(key))
            {
                this.origin = val;
            }
            else if ("direct".equals(key))
            {
                this.direct = val;
                entry = new IntSource()
                {
                    public String getName()
                    {
                        return origin;
                    }

                    public int getIntValue()
                    {
                        // The direct name is resolved to its code on each call, not at parse time.
                        return MessageCodes.codeOf(direct);
                    }
                };
            }
        }
    }

    /**
     * Collects everything one parse produces: variables and functions, each keyed by name, where a
     * later entry with the same name replaces the earlier one.
     */
    public static class AdaptorConfig
    {
        /**
         * Holds the id of the last matched channel element. It is an empty string when only a
         * channel without an id matched, and null when nothing matched or nothing was loaded.
         */
        private String name;
        private Map<String, EagletAdaptor.NamedVariable> variables = new HashMap<String, EagletAdaptor.NamedVariable>();
        private Map<String, EagletAdaptor.NamedEntry> functions = new HashMap<String, EagletAdaptor.NamedEntry>();

        /**
         * Returns null for an unknown name.
         */
        public EagletAdaptor.NamedVariable getVariable(String name)
        {
            EagletAdaptor.NamedVariable var = null;
            if (variables.containsKey(name))
            {
                var = this.variables.get(name);
            }
            return var;
        }

        public EagletAdaptor.NamedEntry getFunction(String name)
        {
            EagletAdaptor.NamedEntry entry = null;
            if (functions.containsKey(name))
            {
                entry = this.functions.get(name);
            }
            return entry;
        }

        public void addVariable(EagletAdaptor.NamedVariable var)
        {
            variables.put(var.getName(), var);
        }

        public void addFunction(EagletAdaptor.NamedEntry entry)
        {
            functions.put(entry.getName(), entry);
        }
    }

    /**
     * Maps the type names used in the XML to handler classes, which are instantiated through their
     * no-argument constructors.
     */
    public static class DeclareRegistry
    {
        public static Map<String, Class> registry = new HashMap<String, Class>();

        static
        {
            register("int", IntVariable.class);
            register("redirect", RedirectAction.class);
            register("redirect_if", IfRedirect.class);

            // The string and TurboConfig handlers are registered only in development builds, and
            // those builds also set a channel flag to 1.
            if (isVerDevelop()) {
                AutoMainThread.setChannelVariable("sm_is_verDevelop",1);
                register("UiCfg", StringVariable.class);
                register("FnCfg", FunctionConfig.class);
                register("SetString", ConfigSetter.class);
                register("SetStringFunc", StringFuncConfigSetter.class);
            }

            log("DeclareInfo size=" + registry.size());
        }

        /**
         * Returns null both for an unregistered name and when instantiation throws; in the second
         * case the exception is only logged.
         */
        public static Object createInstance(String name)
        {
            try
            {
                Class cls;
                if ((cls = registry.get(name)) != null)
                {
                    return cls.newInstance();
                }
                return null;
            }
            catch (Exception e)
            {
                log(e.toString());
            }
            return null;
        }

        public static void register(String type, Class cls)
        {
            registry.put(type, cls);
        }

        public static boolean isVerDevelop() {
            boolean ret = false;
            try {
                AppContextHolder context = AppContextHolder.getInstance();
                String version = context.getVersionName();
                // Takes the text after the last dot, or the whole string when there is no dot.
                String temp = version.substring(version.lastIndexOf(".") + 1);
                log("isVerDevelop=" + temp);
                // 研发版本的版本号末段为 1xxxxx
                int verCode = Integer.valueOf(temp) / 100000;
                ret = verCode == 1 ? true : false;
            } catch (Exception e){
                log(e.toString());
            }
            return ret;
        }
    }

    /**
     * Two-way lookup between the message names used in the XML and the int codes carried in
     * Message.what.
     */
    static class MessageCodes
    {
        private static Map<String, Integer> codes = new HashMap<String, Integer>();

        static
        {
            codes.put("ACTIVITY_CREATE", 0);
            codes.put("ACTIVITY_RESUME", 2);
            codes.put("ACTIVITY_PAUSE", 3);
            codes.put("ACTIVITY_STOP", 4);
            codes.put("ACTIVITY_DESTROY", 17);
            codes.put("WINDOW_FOCUS_CHANGE", 8);
            codes.put("SURFACE_CREATE", 9);
            codes.put("SURFACE_CHANGE", 10);
            codes.put("SURFACE_DESTROY", 12);
            codes.put("NULL", -1);
            log("initMessageMap: size=" + codes.size());
        }

        /**
         * Throws IllegalArgumentException for any name not in the table, including null.
         */
        private static int codeOf(String name)
        {
            if (codes.containsKey(name))
            {
                return codes.get(name);
            }

            throw new IllegalArgumentException();
        }

        /**
         * Searches the map linearly and returns the first name with a matching code, or null when
         * no name has it.
         */
        public static String nameOf(int code)
        {
            if (codes != null)
            {
                for (String key : codes.keySet())
                {
                    int val = codes.get(key);
                    if (val == code)
                        return key;

                    System.out.println(key + "  " + val);
                }
            }

            return null;
        }
    }

    /**
     * Function SetString, available in development builds. After a delay it writes every
     * StringVariableSource in the config through TurboConfig's setString, logging the stored value
     * before and after each write.
     */
    static class ConfigSetter implements ConfigAction
    {
        protected Method getMethod;
        protected Method setMethod;
        protected int delay;

        /**
         * Looks up a declared method taking two Strings on TurboConfig's runtime class. When it is
         * absent, it reports the exception and returns null.
         */
        protected static  Method findMethod(String name) {
            try {
                Class cls = TurboConfig.getInstance().getClass();
                Method method = cls.getDeclaredMethod(name, String.class, String.class);
                return method;
            } catch (Exception e){
                ExceptionReporter.report(e);
            }
            return null;
        }

        private static void logConfig(Method method, String name) {
            try {
                String value = (String)method.invoke(TurboConfig.getInstance(), name, "");
                log(name + "=" + value);
            } catch (Exception e){
                ExceptionReporter.report(e);
            }
        }

        protected static void applyConfig(Method getMethod, Method setMethod, String key, String value){
            try {
                logConfig(getMethod, key);
                // The setter's Boolean result is unboxed and only logged. A failed invoke or cast
                // is logged and skips the second read.
                boolean ret = (Boolean)setMethod.invoke(TurboConfig.getInstance(), key, value);
                log("setConfig " + key + "=" + ret);
                logConfig(getMethod, key);
            } catch (Exception e){
                log(e.toString());
            }
        }

        /**
         * Resolves both methods once, guarded by setMethod; subclasses override this to use other
         * method names.
         */
        protected void resolveMethods(){
            if (setMethod == null) {
                setMethod = findMethod("setString");
                getMethod = findMethod("getString");
            }
        }

        public void apply(AdaptorConfig config)
        {
            // The Handler binds to the calling thread's Looper, so the loading code must run on a
            // thread that has one, and the write later runs on that same thread.
            Handler handler = new Handler();
            // The write runs later and reads config.variables at that time, so string variables
            // declared after this function in the same channel are also written.
            handler.postDelayed(new ConfigSetterRunnable(this, config), delay);
        }

        public void setParam(String key, String val)
        {
            log("setInfo " + key + "=" + val);
            if ("delay".equals(key)) {
                // Delay in milliseconds; it stays 0 when no delay parameter is given.
                delay = Integer.valueOf(val);
            }

            // Runs on every parameter, but the lookup happens only the first time.
            resolveMethods();
        }

        final void runConfig(AdaptorConfig config)
        {
            applyAll(config);
        }

        protected boolean accepts(NamedVariable var) {
            return  var instanceof StringVariableSource;
        }

        protected void applyAll(AdaptorConfig config) {
            // Iterates in HashMap order, so the order in which variables are written is not fixed.
            for (NamedVariable var : config.variables.values()) {
                if (!accepts(var))
                    continue;
                StringValueSource strval = (StringValueSource)var;
                applyConfig(getMethod, setMethod, var.getName(), strval.getStringValue());
            }
        }
    }

    /**
     * Function SetStringFunc performs the same delayed write, but uses TurboConfig's StringFunc
     * methods on FunctionConfig values.
     */
    static class StringFuncConfigSetter extends ConfigSetter {

        @Override
        protected void resolveMethods() {
            if (setMethod == null) {
                getMethod = findMethod("getStringFuncConfig");
                setMethod = findMethod("setStringFuncConfig");
            }
        }

        @Override
        protected boolean accepts(NamedVariable var) {
            return var instanceof StringFuncSource;
        }

        @Override
        protected void applyAll(AdaptorConfig config) {
            // The channel flag is raised for the duration of the writes and cleared afterwards.
            AutoMainThread.setChannelVariable("sm_func_config_write_enable", 1);
            super.applyAll(config);
            AutoMainThread.setChannelVariable("sm_func_config_write_enable", 0);
        }
    }

    static class ConfigParser
    {
        /**
         * Never returns null. On any exception it reports the error and returns what was built so
         * far, with name still null if no channel had matched yet.
         */
        private static AdaptorConfig parseDom(InputStream in, String channelId)
        {
            AdaptorConfig config = new AdaptorConfig();
            try
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Refuse DOCTYPE declarations so no external entities are resolved
                try
                {
                    // With this feature on, a document containing a DOCTYPE fails to parse. A
                    // parser that lacks the feature throws here, and parsing continues without it.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                }
                catch (ParserConfigurationException e)
                {
                    // the parser does not support this feature
                }
                DocumentBuilder builder = factory.newDocumentBuilder();

                Document doc = builder.parse(in);
                Element root = doc.getDocumentElement();
                log("readXmlByDOM:root=" + root.getTagName());

                // getElementsByTagName also finds nested channel elements, in document order.
                NodeList channels = root.getElementsByTagName("channel");
                log("readXmlByDOM:root items=" + channels.getLength());
                for (int i = 0; i < channels.getLength(); i++)
                {
                    Element channel = (Element) channels.item(i);
                    String chanid = channel.getAttribute("id");

                    // A channel without an id attribute applies to every channel id. When several
                    // channels match, they merge into one config, and name ends up as the last
                    // match's id.
                    if (chanid.length() == 0 || channelId.equals(chanid))
                    {
                        config.name = chanid;
                        NodeList children = channel.getChildNodes();
                        // Children are processed in document order, which decides whether a
                        // redirect_if sees its condition variable.
                        for (int m = 0; m < children.getLength(); m++)
                        {
                            Node child = children.item(m);
                            if ("variable".equals(child.getNodeName()))
                            {
                                Element varel = (Element) child;

                                String type = varel.getAttribute("type");
                                String cname = varel.getAttribute("name");
                                String val = varel.getAttribute("value");

                                VariableLoader vl = new VariableLoader(type);
                                // A variable missing either attribute is skipped, although its
                                // handler instance has already been created.
                                if (!cname.isEmpty() && !val.isEmpty()) {
                                    vl.setParam("name", cname);
                                    vl.setParam("value", val);
                                    vl.apply(config);
                                }
                            }
                            else if ("function".equals(child.getNodeName()))
                            {
                                Element funcel = (Element) child;
                                String name = funcel.getAttribute("name");

                                // For functions, the name attribute is the handler type, such as
                                // redirect or redirect_if, and the parameters come from child
                                // elements.
                                ActionWrapper af = new ActionWrapper(name);

                                NodeList pms = child.getChildNodes();
                                for (int n = 0; n < pms.getLength(); n++)
                                {
                                    Node pm = pms.item(n);
                                    if (pm.getNodeType() == Node.ELEMENT_NODE)
                                    {
                                        Element elParam = (Element) pm;
                                        // Each child element's tag is the parameter key, and the
                                        // value of its first child node is the parameter text;
                                        // whitespace text nodes between elements fail the element
                                        // check and are skipped.
                                        af.setParam(elParam.getNodeName(), elParam.getFirstChild().getNodeValue());
                                    }
                                }

                                af.apply(config);
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                ExceptionReporter.report(e);
            }

            return config;

        }

        private static AdaptorConfig loadFromResource(Context context, String channelid, int r_export_rule)
        {
            AdaptorConfig config = null;
            // try-with-resources closes the stream. Null is returned only when opening the
            // resource throws, because parseDom handles its own errors.
            try (InputStream in = context.getResources().openRawResource(r_export_rule))
            {
                config = parseDom(in, channelid);
            }
            catch (Exception e)
            {
                log(e.toString());
            }
            return config;

        }

        private static AdaptorConfig loadFromFile(String filePath, String channelid)
        {
            AdaptorConfig config = null;
            // A missing or unreadable file yields null, and the stream is closed either way.
            try (InputStream in = new FileInputStream(filePath))
            {
                config = parseDom(in, channelid);
            }
            catch (Exception e)
            {
                log(e.toString());
            }

            return config;
        }
    }

    /**
     * Returns the code the message should be handled as. Example: with a redirect from
     * ACTIVITY_PAUSE to NULL loaded, a message with what 3 maps to the name ACTIVITY_PAUSE, its
     * entry is found, and -1 is returned. Codes with no name or no rule come back unchanged.
     */
    public static int redirectMessage(Message msg)
    {
        if (config == null || config.name == null)
        {
            return msg.what;
        }

        IntSource source = (IntSource) config.getFunction(MessageCodes.nameOf(msg.what));
        if (source != null)
        {
            int direct = source.getIntValue();
            log("redirect: src=" + MessageCodes.nameOf(msg.what) + ", direct=" + MessageCodes.nameOf(direct));
            return direct;
        }

        return msg.what;
    }

    public static void init(Context context)
    {
        // When the external file is used, it replaces the bundled resource rather than adding to
        // it.
        if (!initFromBackdoor())
        {
            loadConfig(context);
        }
    }

    private static AdaptorConfig loadConfig(Context context)
    {
        if (config != null)
            return config;

        String channelId = ChannelManager.getInstance().getChannelId();
        if (channelId == null)
            return null;

        // A missing raw resource gives 0, which leaves config null.
        int r_id = context.getResources().getIdentifier("eaglet_adaptor", "raw", context.getPackageName());
        log("eaglet_adaptor=" + r_id);
        if (r_id == 0)
            return null;

        config = ConfigParser.loadFromResource(context, channelId, r_id);
        if (config == null)
            return null;

        // An empty result stays cached but has its name cleared, so redirectMessage treats it as
        // not loaded and later loads return it without parsing again.
        if (config.variables.size() == 0 && config.functions.size() == 0)
        {
            config.name = null;
        }
        return config;
    }

    private static boolean initFromBackdoor() {
        boolean ret = false;
        File configFile = new File("/sdcard/amapauto9/eaglet_adaptor.xml");
        // Returns true whenever the build is a development one and the file exists, even if
        // loading then yields nothing, so init does not fall back to the resource.
        if(DeclareRegistry.isVerDevelop() && configFile.exists()) {
            Logger.d("ActivityEagletAdaptor", "initFromBackdoor");
            loadConfigFile("/sdcard/amapauto9/eaglet_adaptor.xml");
            ret = true;
        } else {
            Logger.d("ActivityEagletAdaptor", "initFromBackdoor false");
            ret = false;
        }
        return ret;
    }

    private static AdaptorConfig loadConfigFile(String configFile)
    {
        if (config != null)
            return config;

        String channelId = ChannelManager.getInstance().getChannelId();
        if (channelId == null)
            return null;

        config = ConfigParser.loadFromFile(configFile, channelId);
        if (config == null)
            return null;

        if (config.variables.size() == 0 && config.functions.size() == 0)
        {
            config.name = null;
        }
        return config;
    }

    private static void log(String msg)
    {
        Logger.d("ActivityEagletAdaptor", msg);
    }
}
