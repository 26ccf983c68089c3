/*
 * Stand-in for ksoap2-android, which no package registry serves: a small SOAP 1.1 client with
 * just the members that this app calls, written for it from its callers.
 */
package org.ksoap2.serialization;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes bodyOut, a SoapObject, as the request envelope, and reads a reply into bodyIn: an element
 * with children becomes a SoapObject, one with text a SoapPrimitive, and a Fault a SoapFault.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean implicitTypes;
    /** Puts the request's children in its namespace, as .NET services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public byte[] toXml() throws Exception {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
                .append(dotNet ? "<" + request.name + " xmlns=\"" : "<n0:" + request.name + " xmlns:n0=\"")
                .append(escape(request.namespace)).append("\">");
        writeProperties(xml, request);
        xml.append(dotNet ? "</" : "</n0:").append(request.name).append("></v:Body></v:Envelope>");
        return xml.toString().getBytes("UTF-8");
    }

    private static void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            writeElement(xml, object.names.get(i), object.values.get(i));
        }
    }

    private static void writeElement(StringBuilder xml, String name, Object value) {
        if (value == null) {
            return;
        }
        xml.append('<').append(name).append('>');
        if (value instanceof SoapObject) {
            writeProperties(xml, (SoapObject) value);
        } else if (value instanceof KvmSerializable) {
            KvmSerializable model = (KvmSerializable) value;
            for (int i = 0; i < model.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                model.getPropertyInfo(i, new Hashtable<Object, Object>(), info);
                writeElement(xml, info.name, model.getProperty(i));
            }
        } else {
            xml.append(escape(value.toString()));
        }
        xml.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void parseBody(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = child(factory.newDocumentBuilder().parse(in).getDocumentElement(), "Body");
        Element content = body == null ? null : child(body, null);
        if (content == null) {
            throw new SoapFault("no SOAP Body in the reply");
        }
        if ("Fault".equals(content.getLocalName())) {
            Element faultstring = child(content, "faultstring");
            bodyIn = new SoapFault(faultstring == null ? "" : faultstring.getTextContent());
        } else {
            bodyIn = read(content);
        }
    }

    private static Object read(Element element) {
        if (child(element, null) == null && !element.getTextContent().isEmpty()) {
            return new SoapPrimitive(element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    /** The first child element with this local name, or the first of any name for null. */
    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }
}
