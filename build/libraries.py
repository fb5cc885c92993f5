#!/usr/bin/env python3
# Writes the open-source libraries that the app is built with, in the JSON form that AboutLibraries'
# Libs builder reads from res/raw/aboutlibraries.json: each dependency of pom.xml (test and provided
# ones aside) with the name, description, website and licences of its POM in the local Maven
# repository, or of its parent POM where it names none.
# Usage: libraries.py pom.xml <local repository> <output file>
import json
import os
import sys
import xml.etree.ElementTree as ET

pom, repo, out = sys.argv[1:]


def load(path):
    root = ET.parse(path).getroot()
    for element in root.iter():
        element.tag = element.tag.split('}')[-1]
    return root


def read(group, artifact, version):
    root = load(os.path.join(repo, *group.split('.'), artifact, version, f'{artifact}-{version}.pom'))
    info = {
        'name': root.findtext('name'),
        'description': root.findtext('description'),
        'website': root.findtext('url'),
        'licenses': [(l.findtext('name'), l.findtext('url')) for l in root.findall('licenses/license')],
    }
    parent = root.find('parent')
    if parent is not None and (not info['website'] or not info['licenses']):
        inherited = read(parent.findtext('groupId'), parent.findtext('artifactId'), parent.findtext('version'))
        info['website'] = info['website'] or inherited['website']
        info['licenses'] = info['licenses'] or inherited['licenses']
    return info


libraries, licenses = [], {}
for dependency in load(pom).findall('dependencies/dependency'):
    if dependency.findtext('scope') in ('test', 'provided'):
        continue
    group, artifact, version = (dependency.findtext(k) for k in ('groupId', 'artifactId', 'version'))
    info = read(group, artifact, version)
    for name, url in info['licenses']:
        licenses[name] = {'name': name, 'url': url}
    libraries.append({
        'uniqueId': f'{group}:{artifact}',
        'artifactVersion': version,
        'name': (info['name'] or artifact).strip(),
        'description': ' '.join((info['description'] or '').split()),
        'website': info['website'],
        'licenses': [name for name, _ in info['licenses']],
    })

os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w') as file:
    json.dump({'libraries': libraries, 'licenses': licenses}, file, indent=1)
