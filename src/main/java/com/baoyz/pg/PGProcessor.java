/*
 * Annotation processor that writes one generated source file for each element carrying this
 * package's Parcelable annotation. The file is named by ProxyInfo.getFullName, and its body comes
 * from ProxyInfo.createCode. PG loads classes by that same naming at run time. init must run
 * before process, since it supplies the Filer. Each element is handled in its own try, so a
 * failing one only prints its stack trace and the rest still get files. process always returns
 * true, claiming the annotation.
 */
package com.baoyz.pg;

import java.io.Writer;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.JavaFileObject;

public class PGProcessor extends AbstractProcessor {

    private Filer filer; // 文件相关的辅助类

    /**
     * The body is empty, so every writeLog call here does nothing.
     */
    private void writeLog(String content) {
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotataions = new LinkedHashSet<String>();
        annotataions.add(Parcelable.class.getCanonicalName());
        return annotataions;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        filer = processingEnv.getFiler();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnvironment) {
        try {
            for (Element element : roundEnvironment.getElementsAnnotatedWith(Parcelable.class)) {
                try {
                    // An annotated element that is not a type fails this cast and lands in the
                    // inner catch.
                    TypeElement typeElement = (TypeElement) element;
                    ProxyInfo proxyInfo = new ProxyInfo(typeElement.getQualifiedName().toString());
                    writeLog(proxyInfo.getFullName());
                    // Passing typeElement as the originating element ties the generated file to
                    // the type it was made from.
                    JavaFileObject jfo = filer.createSourceFile(proxyInfo.getFullName(), typeElement);
                    Writer writer = jfo.openWriter();
                    writeLog(proxyInfo.createCode());
                    writer.write(proxyInfo.createCode());
                    writer.flush();
                    writer.close();
                    writeLog("ok");
                } catch (Exception e) {
                    e.printStackTrace();
                    writeLog(e.getMessage());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

            writeLog(e.getMessage());

        }

        return true;
    }

}
