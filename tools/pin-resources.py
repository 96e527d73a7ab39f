#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource defined under src/main/res is pinned to
the id that the first commit's R.java gives it, so that aapt's resource apk agrees with the R
class the code compiles against. View ids that only a layout's @+id makes are declared there too.
Run from the project root; the build runs it before aapt, and with "check" after aapt, when it
fails if aapt's own R (target/aapt-gen) gives any resource another id than R.java does."""
import glob, os, re, sys, xml.etree.ElementTree as ET

RES = "src/main/res"
R_JAVA = "src/main/java/com/galnelin/fangzhoujk/R.java"
OUT = os.path.join(RES, "values", "public.xml")

def read_ids(r_java):
    found, kind = {}, None
    for line in open(r_java, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6});", line)
        if m and kind != "styleable":
            found[(kind, m.group(1))] = m.group(2).lower()
    return found

ids = read_ids(R_JAVA)
if sys.argv[1:] == ["check"]:
    built = read_ids(glob.glob("target/aapt-gen/**/R.java", recursive=True)[0])
    drift = ["%s.%s: R.java %s, aapt %s" % (k[0], k[1], ids[k], v) for k, v in sorted(built.items())
             if k in ids and ids[k] != v]
    if drift:
        sys.exit("resource ids drifted from R.java:\n" + "\n".join(drift))
    sys.exit(0)

defined, declared_ids = set(), set()
for path in glob.glob(os.path.join(RES, "*", "*.xml")) + glob.glob(os.path.join(RES, "*", "*.png")) \
        + glob.glob(os.path.join(RES, "*", "*.jpg")) + glob.glob(os.path.join(RES, "*", "*.ttf")):
    folder = os.path.basename(os.path.dirname(path)).split("-")[0]
    if os.path.abspath(path) == os.path.abspath(OUT):
        continue
    if folder == "values":
        for el in ET.parse(path).getroot().iter():
            name = el.get("name")
            if name is None or el.tag in ("resources", "public", "skip"):
                continue
            tag = el.tag
            if tag == "item":
                tag = el.get("type") or ""
                if tag == "id":
                    declared_ids.add(name)
            elif tag in ("string-array", "integer-array"):
                tag = "array"
            elif tag == "declare-styleable":
                continue
            if ":" in name:
                continue
            defined.add((tag, name.replace(".", "_")))
    else:
        defined.add((folder, os.path.splitext(os.path.basename(path).replace(".9.png", ".png"))[0]))
        if path.endswith(".xml"):
            for m in re.finditer(r"@\+id/(\w+)", open(path, encoding="utf-8").read()):
                defined.add(("id", m.group(1)))

pinned = sorted(k for k in defined if k in ids)
out = ['<?xml version="1.0" encoding="utf-8"?>',
       "<!-- Written by tools/pin-resources.py from R.java: do not edit. -->", "<resources>"]
out += ['    <item type="id" name="%s"/>' % n for (t, n) in pinned if t == "id" and n not in declared_ids]
out += ['    <public type="%s" name="%s" id="%s"/>' % (t, n, ids[(t, n)]) for (t, n) in pinned]
out.append("</resources>\n")
text = "\n".join(out)
if not os.path.exists(OUT) or open(OUT, encoding="utf-8").read() != text:
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    open(OUT, "w", encoding="utf-8").write(text)
