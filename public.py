#!/usr/bin/env python3
"""Build step: writes a public.xml that pins aapt's ids to the committed R.java, for each resource
that src/main/res defines (aapt refuses a public row for one that is not defined)."""
import os, re, sys

r_java, res = sys.argv[1], sys.argv[2]
ids, kind = {}, None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
    if m and kind != "styleable":
        ids.setdefault(kind, {})[m.group(1)] = m.group(2)

defined = {}
def add(kind, name):
    defined.setdefault(kind, set()).add(name)

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array", "bool": "bool",
              "integer": "integer"}
for folder in sorted(os.listdir(res)):
    kind = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        text = open(os.path.join(res, folder, name), encoding="utf-8", errors="replace").read()
        for m in re.finditer(r"@\+id/(\w+)", text):
            add("id", m.group(1))
        if kind != "values":
            add(kind, name.split(".")[0])
            continue
        for m in re.finditer(r"<([\w-]+)\s[^>]*?name=\"([\w.]+)\"", text):
            tag, value = m.group(1), m.group(2)
            if tag == "item" and 'type="' in m.group(0):
                add(re.search(r'type="(\w+)"', m.group(0)).group(1), value)
            elif tag in VALUE_TAGS:
                add(VALUE_TAGS[tag], value.replace(".", "_") if tag != "style" else value)

print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for name in sorted(defined.get("id", ())):  # aapt reads public rows before the layouts' @+id
    print('    <item type="id" name="%s"/>' % name)
for kind in sorted(defined):
    for name in sorted(defined[kind]):
        if name in ids.get(kind, {}):
            print('    <public type="%s" name="%s" id="%s"/>' % (kind, name, ids[kind][name]))
print("</resources>")
