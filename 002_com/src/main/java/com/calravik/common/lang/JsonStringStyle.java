/*
 * Renders an object's fields as JSON-like text by plugging custom delimiters into the commons-lang
 * reflection to-string builder. format builds a style from the deep, multiLine and wide flags and
 * runs a reflection builder over the object. Around each object the style moves a per-thread
 * indent counter and rebuilds its delimiters from stored bare parts, so nested objects print one
 * level deeper. With deep on, values whose toString comes from Object are expanded field by field.
 */
package com.calravik.common.lang;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class JsonStringStyle extends ToStringStyle {

    /**
     * Indent width in spaces, shared by every style on the same thread and starting at 0;
     * appendStart raises it and appendEnd lowers it by the same step.
     */
    private static final ThreadLocal<Integer> indent = SimpleThreadLocal.create(0);

    /**
     * Deep, single-line, compact output, e.g. Point{x:1,y:2} for an object with fields x=1 and
     * y=2.
     */
    public static String format(Object object) {
        return format(object, true, false, false);
    }

    public static String format(Object object, boolean deep, boolean multiLine, boolean wide) {
        JsonStringStyle style = new JsonStringStyle(deep, multiLine, wide);
        InnerReflectionToStringBuilder builder = new InnerReflectionToStringBuilder(object, style);
        return builder.format();
    }

    private boolean deep;
    private boolean multiLine;
    private boolean wide;

    /**
     * Bare delimiters with no padding; updateIndent derives the written strings from these, so
     * repeated rebuilds never stack spaces or line breaks.
     */
    private String contentStartPart;
    private String fieldSeparatorPart;
    private String contentEndPart;
    private String arraySeparatorPart;

    public JsonStringStyle() {
        this(false, false, false);
    }

    public JsonStringStyle(boolean deep, boolean multiLine, boolean wide) {
        super();
        setFieldNameValueSeparator(!wide && !multiLine ? ":" : ": ");
        setUseIdentityHashCode(false);
        setArrayStart("[");
        setArrayEnd("]");
        this.deep = deep;
        this.multiLine = multiLine;
        this.wide = wide;
        contentStartPart = "{";
        fieldSeparatorPart =  ",";
        contentEndPart = "}";
        arraySeparatorPart = ",";
    }

    @Override
    public void appendStart(StringBuffer buffer, Object object) {
        if (multiLine) {
            // Raised before the opening brace is written so this object's field lines sit one
            // level deeper: 4 spaces when wide, 2 otherwise.
            indent.set(wide ? indent.get() + 4 : indent.get() + 2);
        }
        updateIndent();
        super.appendStart(buffer, object);
    }

    @Override
    public void appendEnd(StringBuffer buffer, Object object) {
        super.appendEnd(buffer, object);
        // Lowered only after the closing part is written, then rebuilt, so the enclosing object's
        // next separator uses its own depth again.
        if (multiLine) {
            indent.set(wide ? indent.get() - 4 : indent.get() - 2);
        }
        updateIndent();
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public void setDeep(boolean deep) {
        this.deep = deep;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public boolean isDeep() {
        return deep;
    }

    /**
     * These overrides keep bare values here; updateIndent passes padded versions to the base style
     * through super setters.
     */
    @Override
    protected void setContentStart(String contentStart) {
        contentStartPart = contentStart;
    }

    @Override
    protected void setFieldSeparator(String fieldSeparator) {
        fieldSeparatorPart = fieldSeparator;
    }

    @Override
    protected void setContentEnd(String contentEnd) {
        contentEndPart = contentEnd;
    }

    @Override
    protected void setArraySeparator(String arraySeparator) {
        arraySeparatorPart = arraySeparator;
    }

    @Override
    protected String getContentStart() {
        return contentStartPart;
    }

    @Override
    protected String getFieldSeparator() {
        return fieldSeparatorPart;
    }

    @Override
    protected String getContentEnd() {
        return contentEndPart;
    }

    @Override
    protected String getArraySeparator() {
        return arraySeparatorPart;
    }

    /**
     * Example, multi-line and not wide at indent 2: content start is a space, brace, line break
     * and 2 spaces; field separator is a comma, line break and 2 spaces; content end is a line
     * break and 0 spaces before the brace, aligning it with the parent.
     */
    protected void updateIndent() {

        if (multiLine) {
            int indent = JsonStringStyle.indent.get();
            super.setContentStart(" " + contentStartPart + SystemUtils.LINE_SEPARATOR + indent(indent));
            super.setFieldSeparator(fieldSeparatorPart + SystemUtils.LINE_SEPARATOR + indent(indent));
            super.setContentEnd(SystemUtils.LINE_SEPARATOR + indent(wide ? indent - 4 : indent - 2) + contentEndPart);
        } else {
            super.setContentStart((wide ? " " : "") + contentStartPart + (wide ? " " : ""));
            super.setFieldSeparator(fieldSeparatorPart + (wide ? " " : ""));
            super.setContentEnd((wide ? " " : "") + contentEndPart);
        }

        super.setArraySeparator(arraySeparatorPart + (wide ? " " : ""));
    }

    @Override
    protected void appendClassName(StringBuffer buffer, Object object) {
        // The short name keeps outer class names, e.g. Outer.Inner; only the part after the last
        // dot, Inner, is printed.
        String name = ClassUtils.getShortClassName(object.getClass());
        int start = name.lastIndexOf(".");
        buffer.append(start > 0 ? name.substring(start + 1) : name);
    }

    @Override
    protected void appendDetail(StringBuffer buffer, String fieldName, Object value) {
        // Non-array values with an Object-inherited toString are expanded as nested objects with
        // their own braces and indent.
        if (deep && value != null && !value.getClass().isArray() && isRaw(value)) {
            appendStart(buffer, value);
            appendFieldsIn(buffer, value, true);
            appendEnd(buffer, value);
        } else {
            super.appendDetail(buffer, fieldName, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void appendDetail(StringBuffer buffer, String fieldName, Collection coll) {
        // The super getters return the padded strings set by updateIndent, not the bare parts;
        // items go through appendInternal with detail on, so they can expand deeply.
        buffer.append(super.getArrayStart());
        int i = 0;
        for (Iterator it = coll.iterator(); it.hasNext(); i++) {
            Object item = it.next();
            if (i > 0) {
                buffer.append(super.getArraySeparator());
            }
            if (item == null) {
                appendNullText(buffer, fieldName);
            } else {
                appendInternal(buffer, fieldName, item, true);
            }
        }
        buffer.append(super.getArrayEnd());
    }

    /**
     * Only fields declared on the runtime class itself are visited, not inherited ones.
     */
    protected void appendFieldsIn(final StringBuffer buffer, final Object object, final boolean details) {
        Class clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();
        AccessibleObject.setAccessible(fields, true);
        for (Field field : fields) {
            String fieldName = field.getName();
            if (accept(field)) {
                try {
                    Object fieldValue = field.get(object);
                    append(buffer, fieldName, fieldValue, details);
                } catch (IllegalAccessException ex) {
                    //this can't happen. Would get a Security exception instead
                    //throw a runtime exception in case the impossible happens.
                    throw new InternalError("Unexpected IllegalAccessException: " + ex.getMessage());
                }
            }
        }

    }

    /**
     * Skips fields whose name contains a dollar sign, transient fields and static fields.
     */
    protected boolean accept(Field field) {
        boolean inner = field.getName().indexOf('$') >= 0;
        boolean trans = Modifier.isTransient(field.getModifiers());
        boolean stat = Modifier.isStatic(field.getModifiers());
        boolean skip = inner || trans || stat;
        return !skip;
    }

    /**
     * Pads an empty string to the given width; zero or negative widths give an empty string, as at
     * the outermost content end.
     */
    private String indent(int indent) {
        return indent > 0 ? String.format("%" + indent + "s", "") : "";
    }

    @SuppressWarnings("unchecked")
    private boolean isRaw(Object value) {
        try {
            return value.getClass().getMethod("toString").getDeclaringClass() == Object.class;
        } catch (NoSuchMethodException ignored) {
        }
        return true;
    }

    private static final class InnerReflectionToStringBuilder extends ReflectionToStringBuilder {

        public InnerReflectionToStringBuilder(Object object, ToStringStyle style) {
            super(object, style);
        }

        /**
         * Returns the reflective field rendering, since toString below gives only class name and
         * hash code.
         */
        public String format() {
            return super.toString();
        }

        @Override
        public String toString() {
            return getClass().getName() + "@" + hashCode();
        }
    }
}
