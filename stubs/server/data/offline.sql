-- The offline database the stand-in builds (standin.OfflineDbRoutes) and serves to the app's offline module
-- (aqpt.offlinedata). Columns are named as the fields of the beans the DAOs fill. Statements end
-- with ";" at the end of a line.

CREATE TABLE db_version (version INTEGER);
INSERT INTO db_version VALUES (2);

-- 危险化学品: two-level types (parentId 0 = top level); chemicals belong to a child type
CREATE TABLE tb_aqpt_chemicals_type (id INTEGER PRIMARY KEY, name TEXT, parentId INTEGER, sort INTEGER);
INSERT INTO tb_aqpt_chemicals_type VALUES (1, '易燃液体', 0, 1);
INSERT INTO tb_aqpt_chemicals_type VALUES (11, '低闪点液体', 1, 1);
INSERT INTO tb_aqpt_chemicals_type VALUES (12, '中闪点液体', 1, 2);
INSERT INTO tb_aqpt_chemicals_type VALUES (2, '有毒气体', 0, 2);
INSERT INTO tb_aqpt_chemicals_type VALUES (21, '剧毒气体', 2, 1);
INSERT INTO tb_aqpt_chemicals_type VALUES (22, '窒息性气体', 2, 2);

CREATE TABLE tb_aqpt_chemicals (id INTEGER PRIMARY KEY, typeId INTEGER, name TEXT, enName TEXT, alias TEXT,
    casNo TEXT, formula TEXT, riskType TEXT, healthHazard TEXT, firstAid TEXT, fireFighting TEXT, storage TEXT);
INSERT INTO tb_aqpt_chemicals VALUES (1, 11, '苯', 'Benzene', '纯苯', '71-43-2', 'C6H6', '第3.2类 中闪点易燃液体',
    '高浓度苯对中枢神经系统有麻醉作用，长期接触可损害造血系统。', '脱离现场至空气新鲜处，就医。', '用泡沫、干粉、二氧化碳、砂土灭火。', '储存于阴凉、通风的库房，远离火种、热源。');
INSERT INTO tb_aqpt_chemicals VALUES (2, 11, '丙酮', 'Acetone', '二甲基酮', '67-64-1', 'C3H6O', '第3.1类 低闪点易燃液体',
    '对中枢神经系统有麻醉作用，对眼、鼻、喉有刺激性。', '脱离现场至空气新鲜处，就医。', '用抗溶性泡沫、干粉、二氧化碳灭火。', '储存于阴凉、通风的库房，与氧化剂分开存放。');
INSERT INTO tb_aqpt_chemicals VALUES (3, 12, '甲醇', 'Methanol', '木醇', '67-56-1', 'CH4O', '第3.2类 中闪点易燃液体',
    '对中枢神经系统有麻醉作用，对视神经和视网膜有特殊选择作用。', '误服者饮足量温水，催吐，就医。', '用抗溶性泡沫、干粉、二氧化碳、砂土灭火。', '储存于阴凉、通风的库房，保持容器密封。');
INSERT INTO tb_aqpt_chemicals VALUES (4, 12, '乙醇', 'Ethanol', '酒精', '64-17-5', 'C2H6O', '第3.2类 中闪点易燃液体',
    '对中枢神经系统先兴奋后抑制。', '脱离现场至空气新鲜处，就医。', '用抗溶性泡沫、干粉、二氧化碳、砂土灭火。', '储存于阴凉、通风的库房，远离火种、热源。');
INSERT INTO tb_aqpt_chemicals VALUES (5, 21, '氯气', 'Chlorine', '液氯', '7782-50-5', 'Cl2', '第2.3类 有毒气体',
    '对眼、呼吸道黏膜有刺激作用，高浓度可致肺水肿。', '迅速脱离现场至空气新鲜处，给氧，就医。', '切断气源，喷雾状水冷却容器。', '储存于阴凉、通风的库房，与易燃物、可燃物分开存放。');
INSERT INTO tb_aqpt_chemicals VALUES (6, 21, '硫化氢', 'Hydrogen sulfide', '氢硫酸', '7783-06-4', 'H2S', '第2.1类 易燃气体',
    '强烈的神经毒物，高浓度吸入可发生猝死。', '迅速脱离现场至空气新鲜处，呼吸停止时立即进行人工呼吸，就医。', '切断气源，用雾状水、抗溶性泡沫、干粉灭火。', '储存于阴凉、通风的库房，远离火种、热源。');
INSERT INTO tb_aqpt_chemicals VALUES (7, 22, '氮', 'Nitrogen', '氮气', '7727-37-9', 'N2', '第2.2类 不燃气体',
    '空气中氮气含量过高，使吸入气氧分压下降，引起缺氧窒息。', '迅速脱离现场至空气新鲜处，给氧，就医。', '本品不燃，用雾状水冷却容器。', '储存于阴凉、通风的库房，远离火种、热源。');
INSERT INTO tb_aqpt_chemicals VALUES (8, 22, '二氧化碳', 'Carbon dioxide', '碳酸气', '124-38-9', 'CO2', '第2.2类 不燃气体',
    '高浓度时对呼吸中枢有麻醉作用，可致窒息。', '迅速脱离现场至空气新鲜处，给氧，就医。', '本品不燃，用雾状水冷却容器。', '储存于阴凉、通风的库房，远离火种、热源。');

-- 法律法规: two-level types; a top type without children holds laws itself
CREATE TABLE aqpt_law_type (lawId INTEGER PRIMARY KEY, name TEXT, parentId INTEGER, sort INTEGER);
INSERT INTO aqpt_law_type VALUES (1, '法律', 0, 1);
INSERT INTO aqpt_law_type VALUES (2, '法规', 0, 2);
INSERT INTO aqpt_law_type VALUES (21, '行政法规', 2, 1);
INSERT INTO aqpt_law_type VALUES (22, '地方性法规', 2, 2);

CREATE TABLE aqpt_law (lawDocID TEXT PRIMARY KEY, typeId INTEGER, name TEXT, doc_sn TEXT, promulgator TEXT,
    promulgateDate TEXT, effectiveDate TEXT);
INSERT INTO aqpt_law VALUES ('L001', 1, '中华人民共和国安全生产法', '主席令第八十八号', '全国人民代表大会常务委员会', '2021-06-10', '2021-09-01');
INSERT INTO aqpt_law VALUES ('L002', 1, '中华人民共和国职业病防治法', '主席令第二十四号', '全国人民代表大会常务委员会', '2018-12-29', '2018-12-29');
INSERT INTO aqpt_law VALUES ('L003', 21, '危险化学品安全管理条例', '国务院令第591号', '国务院', '2011-03-02', '2011-12-01');
INSERT INTO aqpt_law VALUES ('L004', 21, '生产安全事故报告和调查处理条例', '国务院令第493号', '国务院', '2007-04-09', '2007-06-01');
INSERT INTO aqpt_law VALUES ('L005', 22, '省安全生产条例', '省人大常委会公告第1号', '省人民代表大会常务委员会', '2017-09-28', '2017-12-01');
INSERT INTO aqpt_law VALUES ('L006', 22, '省消防条例', '省人大常委会公告第2号', '省人民代表大会常务委员会', '2016-05-26', '2016-07-01');

CREATE TABLE law_chapter (id INTEGER PRIMARY KEY, lawDocID TEXT, dirTitle TEXT, sort INTEGER);
INSERT INTO law_chapter VALUES (1, 'L001', '第一章 总则', 1);
INSERT INTO law_chapter VALUES (2, 'L001', '第二章 生产经营单位的安全生产保障', 2);
INSERT INTO law_chapter VALUES (3, 'L002', '第一章 总则', 1);
INSERT INTO law_chapter VALUES (4, 'L002', '第二章 前期预防', 2);
INSERT INTO law_chapter VALUES (5, 'L003', '第一章 总则', 1);
INSERT INTO law_chapter VALUES (6, 'L003', '第二章 生产、储存安全', 2);
INSERT INTO law_chapter VALUES (7, 'L004', '第一章 总则', 1);
INSERT INTO law_chapter VALUES (8, 'L004', '第二章 事故报告', 2);
INSERT INTO law_chapter VALUES (9, 'L005', '第一章 总则', 1);
INSERT INTO law_chapter VALUES (10, 'L005', '第二章 安全生产保障', 2);
INSERT INTO law_chapter VALUES (11, 'L006', '第一章 总则', 1);
INSERT INTO law_chapter VALUES (12, 'L006', '第二章 火灾预防', 2);

CREATE TABLE law_article (id INTEGER PRIMARY KEY, chapterId INTEGER, content TEXT, sort INTEGER);
INSERT INTO law_article VALUES (1, 1, '第一条 为了加强安全生产工作，防止和减少生产安全事故，保障人民群众生命和财产安全，促进经济社会持续健康发展，制定本法。', 1);
INSERT INTO law_article VALUES (2, 1, '第二条 在中华人民共和国领域内从事生产经营活动的单位的安全生产，适用本法。', 2);
INSERT INTO law_article VALUES (3, 2, '第二十条 生产经营单位应当具备本法和有关法律、行政法规和国家标准或者行业标准规定的安全生产条件。', 1);
INSERT INTO law_article VALUES (4, 2, '第二十一条 生产经营单位的主要负责人对本单位安全生产工作负有建立健全安全生产责任制的职责。', 2);
INSERT INTO law_article VALUES (5, 3, '第一条 为了预防、控制和消除职业病危害，防治职业病，保护劳动者健康及其相关权益，制定本法。', 1);
INSERT INTO law_article VALUES (6, 3, '第二条 本法适用于中华人民共和国领域内的职业病防治活动。', 2);
INSERT INTO law_article VALUES (7, 4, '第十四条 用人单位应当依照法律、法规要求，严格遵守国家职业卫生标准，落实职业病预防措施。', 1);
INSERT INTO law_article VALUES (8, 4, '第十五条 产生职业病危害的用人单位的设立除应当符合法律、行政法规规定的设立条件外，其工作场所还应当符合职业卫生要求。', 2);
INSERT INTO law_article VALUES (9, 5, '第一条 为了加强危险化学品的安全管理，预防和减少危险化学品事故，保障人民群众生命财产安全，保护环境，制定本条例。', 1);
INSERT INTO law_article VALUES (10, 5, '第二条 危险化学品生产、储存、使用、经营和运输的安全管理，适用本条例。', 2);
INSERT INTO law_article VALUES (11, 6, '第十条 国家对危险化学品的生产、储存实行统筹规划、合理布局。', 1);
INSERT INTO law_article VALUES (12, 6, '第十一条 新建、改建、扩建生产、储存危险化学品的建设项目，应当由安全生产监督管理部门进行安全条件审查。', 2);
INSERT INTO law_article VALUES (13, 7, '第一条 为了规范生产安全事故的报告和调查处理，落实生产安全事故责任追究制度，防止和减少生产安全事故，制定本条例。', 1);
INSERT INTO law_article VALUES (14, 7, '第二条 生产经营活动中发生的造成人身伤亡或者直接经济损失的生产安全事故的报告和调查处理，适用本条例。', 2);
INSERT INTO law_article VALUES (15, 8, '第九条 事故发生后，事故现场有关人员应当立即向本单位负责人报告。', 1);
INSERT INTO law_article VALUES (16, 8, '第十条 安全生产监督管理部门接到事故报告后，应当依照规定上报事故情况。', 2);
INSERT INTO law_article VALUES (17, 9, '第一条 为了加强安全生产监督管理，防止和减少生产安全事故，根据有关法律、行政法规，结合本省实际，制定本条例。', 1);
INSERT INTO law_article VALUES (18, 9, '第二条 在本省行政区域内从事生产经营活动的单位的安全生产，适用本条例。', 2);
INSERT INTO law_article VALUES (19, 10, '第十条 生产经营单位应当建立健全全员安全生产责任制。', 1);
INSERT INTO law_article VALUES (20, 10, '第十一条 生产经营单位应当建立安全风险分级管控和隐患排查治理双重预防机制。', 2);
INSERT INTO law_article VALUES (21, 11, '第一条 为了预防火灾和减少火灾危害，保护人身、财产安全，根据有关法律、行政法规，结合本省实际，制定本条例。', 1);
INSERT INTO law_article VALUES (22, 11, '第二条 本省行政区域内的消防工作适用本条例。', 2);
INSERT INTO law_article VALUES (23, 12, '第十五条 机关、团体、企业、事业等单位应当落实消防安全主体责任。', 1);
INSERT INTO law_article VALUES (24, 12, '第十六条 任何单位和个人不得损坏、挪用或者擅自拆除、停用消防设施、器材。', 2);

-- 技术标准: flat types; chapter 0 rows are whole texts, other chapters have a heading row and articles
CREATE TABLE aqpt_standard_type (ctID INTEGER PRIMARY KEY, name TEXT, sort INTEGER);
INSERT INTO aqpt_standard_type VALUES (1, '国家标准', 1);
INSERT INTO aqpt_standard_type VALUES (2, '行业标准', 2);

CREATE TABLE aqpt_standard (critID INTEGER PRIMARY KEY, ctID INTEGER, name TEXT, doc_sn TEXT, promulgator TEXT,
    promulgateDate TEXT, effectiveDate TEXT, bodyText TEXT);
INSERT INTO aqpt_standard VALUES (1, 1, '危险化学品企业特殊作业安全规范', 'GB 30871-2022', '国家市场监督管理总局', '2022-03-15', '2022-10-01', '本文件规定了危险化学品企业设备检修中动火、受限空间等特殊作业的安全要求。');
INSERT INTO aqpt_standard VALUES (2, 1, '安全标志及其使用导则', 'GB 2894-2008', '国家质量监督检验检疫总局', '2008-12-11', '2009-10-01', '本标准规定了传递安全信息的标志及其设置、使用的原则。');
INSERT INTO aqpt_standard VALUES (3, 2, '危险化学品从业单位安全标准化通用规范', 'AQ 3013-2008', '国家安全生产监督管理总局', '2008-11-19', '2009-01-01', '本标准规定了危险化学品从业单位开展安全标准化的总体原则、过程和要求。');
INSERT INTO aqpt_standard VALUES (4, 2, '企业安全生产标准化基本规范', 'AQ/T 9006-2010', '国家安全生产监督管理总局', '2010-04-15', '2010-06-01', '本标准规定了企业安全生产标准化管理体系建立、保持与评定的原则和一般要求。');

CREATE TABLE aqpt_standard_article (id INTEGER PRIMARY KEY, criCritId INTEGER, chapter INTEGER, isHeading INTEGER,
    content TEXT, sort INTEGER);
INSERT INTO aqpt_standard_article VALUES (1, 1, 0, 0, '前言：本文件按照标准化工作导则的规定起草，代替原有的特殊作业安全规范。', 1);
INSERT INTO aqpt_standard_article VALUES (2, 1, 1, 1, '1 范围', 1);
INSERT INTO aqpt_standard_article VALUES (3, 1, 1, 0, '本文件规定了危险化学品企业设备检修中动火、进入受限空间、盲板抽堵等特殊作业的安全要求。', 2);
INSERT INTO aqpt_standard_article VALUES (4, 1, 1, 0, '本文件适用于危险化学品生产、经营、使用企业。', 3);
INSERT INTO aqpt_standard_article VALUES (5, 1, 2, 1, '2 术语和定义', 1);
INSERT INTO aqpt_standard_article VALUES (6, 1, 2, 0, '动火作业：直接或间接产生明火的工艺设施以外的禁火区内可能产生火焰、火花或炽热表面的非常规作业。', 2);
INSERT INTO aqpt_standard_article VALUES (7, 2, 0, 0, '前言：本标准代替GB 2894-1996，全部技术内容为强制性。', 1);
INSERT INTO aqpt_standard_article VALUES (8, 2, 1, 1, '1 范围', 1);
INSERT INTO aqpt_standard_article VALUES (9, 2, 1, 0, '本标准规定了传递安全信息的标志及其设置、使用的原则。', 2);
INSERT INTO aqpt_standard_article VALUES (10, 2, 2, 1, '2 标志类型', 1);
INSERT INTO aqpt_standard_article VALUES (11, 2, 2, 0, '安全标志分为禁止标志、警告标志、指令标志和提示标志四大类型。', 2);
INSERT INTO aqpt_standard_article VALUES (12, 3, 0, 0, '前言：本标准由国家安全生产监督管理总局提出。', 1);
INSERT INTO aqpt_standard_article VALUES (13, 3, 1, 1, '1 范围', 1);
INSERT INTO aqpt_standard_article VALUES (14, 3, 1, 0, '本标准适用于中华人民共和国境内危险化学品生产、使用、储存企业。', 2);
INSERT INTO aqpt_standard_article VALUES (15, 3, 2, 1, '2 要求', 1);
INSERT INTO aqpt_standard_article VALUES (16, 3, 2, 0, '企业应采用计划、实施、检查、改进的动态循环模式开展安全标准化工作。', 2);
INSERT INTO aqpt_standard_article VALUES (17, 4, 0, 0, '前言：本标准由国家安全生产监督管理总局提出并归口。', 1);
INSERT INTO aqpt_standard_article VALUES (18, 4, 1, 1, '1 范围', 1);
INSERT INTO aqpt_standard_article VALUES (19, 4, 1, 0, '本标准适用于工矿企业开展安全生产标准化工作。', 2);
INSERT INTO aqpt_standard_article VALUES (20, 4, 2, 1, '2 一般要求', 1);
INSERT INTO aqpt_standard_article VALUES (21, 4, 2, 0, '企业开展安全生产标准化工作，遵循“安全第一、预防为主、综合治理”的方针。', 2);

-- 职业病: flat types
CREATE TABLE aqpt_occ_disease_type (id INTEGER PRIMARY KEY, name TEXT, sort INTEGER);
INSERT INTO aqpt_occ_disease_type VALUES (1, '职业性尘肺病', 1);
INSERT INTO aqpt_occ_disease_type VALUES (2, '职业性化学中毒', 2);

CREATE TABLE aqpt_occ_disease (odID INTEGER PRIMARY KEY, typeId INTEGER, diseaseNo TEXT, name TEXT, enname TEXT,
    factor TEXT, symptom TEXT, protection TEXT, treatment TEXT);
INSERT INTO aqpt_occ_disease VALUES (1, 1, 'ZYB-101', '矽肺', 'Silicosis', '长期吸入游离二氧化硅粉尘',
    '咳嗽、咳痰、胸闷、气短，逐渐加重。', '湿式作业，密闭尘源，通风除尘，佩戴防尘口罩。', '脱离粉尘作业，对症治疗，防治并发症。');
INSERT INTO aqpt_occ_disease VALUES (2, 1, 'ZYB-102', '煤工尘肺', 'Coal workers pneumoconiosis', '长期吸入煤尘及含游离二氧化硅的岩尘',
    '早期多无症状，随病情进展出现咳嗽、气短。', '湿式凿岩，喷雾洒水，加强通风，个体防护。', '脱离粉尘作业，对症治疗。');
INSERT INTO aqpt_occ_disease VALUES (3, 2, 'ZYB-201', '职业性慢性苯中毒', 'Occupational chronic benzene poisoning', '长期接触苯蒸气',
    '头晕、头痛、乏力，白细胞减少。', '以无毒或低毒物质代替苯，密闭生产，局部通风。', '脱离接触，对症治疗。');
INSERT INTO aqpt_occ_disease VALUES (4, 2, 'ZYB-202', '职业性急性硫化氢中毒', 'Occupational acute hydrogen sulfide poisoning', '短期内吸入较大量硫化氢气体',
    '眼刺痛、咳嗽、头痛，重者意识障碍、肺水肿。', '进入受限空间前检测气体，通风，佩戴空气呼吸器。', '迅速脱离现场，吸氧，对症治疗。');
